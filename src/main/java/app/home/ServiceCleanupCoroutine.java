/*
 * Coroutine body that cancels the view model's service work when the ServiceManager reports active
 * jobs. It cancels the running job first, then the manager's scope, then the pending job. It
 * finishes in one step with Unit and does nothing when no jobs are active.
 */
package app.home;

import dl.Unit;
import ho.CoroutineScope;
import hl.Continuation;
import il.CoroutineSingletons;
import jl.SuspendLambda;
import ql.Function2;
import sa.ResultKt;
import wq.ServiceJob;
import wq.ServiceManager;

public final class ServiceCleanupCoroutine extends SuspendLambda implements Function2 {
    public final HomeViewModel viewModel;

    public ServiceCleanupCoroutine(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ServiceCleanupCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ServiceCleanupCoroutine service = (ServiceCleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invoke ignores what invokeSuspend returns and always returns Unit.
        service.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ServiceManager manager = this.viewModel.serviceManager;
        // Nothing is cancelled unless hasActiveJobs is true, so a call while idle changes nothing.
        if (manager.hasActiveJobs()) {
            ((ServiceJob) manager.runningJobs.getValue()).cancel();
            // The scope is cancelled between the two job cancels.
            manager.getScope().cancel();
            ((ServiceJob) manager.pendingJobs.getValue()).cancel();
        }
        return Unit.INSTANCE;
    }
}
