/*
 * Resumption point for a suspended emit into the stored FlowCollector. When the work finishes,
 * invokeSuspend records the result and re-enters collector.emit with a null value.
 */
package app.editorpreview;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {

    public final kotlinx.coroutines.flow.FlowCollector collector;

    public Object result;

    public int label;

    public FlowCollectContinuation(kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as resumed for the re-entered emit
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
