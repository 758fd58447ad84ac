/*
 * Continuation that, each time it is resumed, stores the resumed value in result, sets the sign
 * bit of label and calls emit on the stored collector with a null element. It passes itself as the
 * continuation, so emit can suspend and later resume it again.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FlowCollector collector;

    public CollectContinuation(FlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
