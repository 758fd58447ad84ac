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
 * Launches ObserveStateJob in the received scope and returns at once, without waiting for the job.
 */
public final class ServiceLaunchCollector extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public Object value;
    public final BaseActivity owner;

    public ServiceLaunchCollector(BaseActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.owner = baseActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ServiceLaunchCollector serviceLaunchCollector = new ServiceLaunchCollector(this.owner, continuation);
        // The scope arrives as the first argument and is kept here for invokeSuspend.
        serviceLaunchCollector.value = obj;
        return serviceLaunchCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ServiceLaunchCollector) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        CoroutineLauncher.launch((CoroutineScope) this.value, null, 0, new ObserveStateJob(this.owner, null), 3);
        return Unit.INSTANCE;
    }
}
