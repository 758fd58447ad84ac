package app.editor2;

import core.Unit;
import coroutines.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import results.ResultChecks;
import runtime.CoroutineLauncher;
import scopes.CoroutineScope;

/**
 * Launches TimedJob with timeMillis and the view model in the received scope, then returns at
 * once.
 */
public final class TimedLauncher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public Object value;
    public final long timeMillis;
    public final PremiumViewModel viewModel;

    public TimedLauncher(long timeMillis, PremiumViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.timeMillis = timeMillis;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each new instance carries timeMillis and the view model forward unchanged.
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
        ResultChecks.throwOnFailure(obj);
        CoroutineLauncher.launch((CoroutineScope) this.value, null, 0, new TimedJob(this.timeMillis, this.viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
