/*
 * A suspend lambda that receives an Integer count and pushes it to the activity's bottom bar. Each
 * invoke makes a new instance via create, stores the count in the count field, then runs
 * invokeSuspend, which reads that field back.
 */
package app.editor2;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import ixvelio.app.remove.customview.EditorBottomBar;

public final class BarCountCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EditorBaseActivity activity;

    public BarCountCollector(EditorBaseActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        BarCountCollector barCountCollector = new BarCountCollector(this.activity, continuation);
        // The argument arrives as Object and is cast to Integer only in invoke and invokeSuspend.
        barCountCollector.count = obj;
        return barCountCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BarCountCollector) create((Integer) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Integer num = (Integer) this.count;
        EditorBottomBar bottomBar = this.activity.getBottomBar();
        // getBottomBar may return null, in which case the update is skipped; a null count is
        // passed to setCount unchanged.
        if (bottomBar != null) {
            bottomBar.setCount(num);
        }
        return Unit.INSTANCE;
    }

    public Object count;
}
