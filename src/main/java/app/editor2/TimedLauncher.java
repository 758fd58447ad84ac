/*
 * A suspend lambda that, given a CoroutineScope, launches TimedJob with the stored time in
 * milliseconds and view model, and returns without waiting. create builds a new instance that
 * carries timeMillis and viewModel forward and stores the scope in value, and invoke runs
 * invokeSuspend on that instance.
 */
package app.editor2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class TimedLauncher extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object value;
    public final long timeMillis;
    public final PremiumViewModel viewModel;

    public TimedLauncher(long timeMillis, PremiumViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.timeMillis = timeMillis;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // timeMillis and viewModel are copied from this instance, so every copy launches the job
        // with the same arguments.
        TimedLauncher timedLauncher = new TimedLauncher(this.timeMillis, this.viewModel, continuation);
        timedLauncher.value = obj;
        return timedLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TimedLauncher) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Adding the empty context means the launched job inherits the scope's own context
        // unchanged.
        BuildersKt.launch((CoroutineScope) this.value, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TimedJob(this.timeMillis, this.viewModel, null));
        return Unit.INSTANCE;
    }
}
