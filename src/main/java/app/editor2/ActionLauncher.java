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
 * Launches CollectInitialStateJob in the received scope and returns without waiting for it.
 */
public final class ActionLauncher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public Object value;
    public final BaseActivity owner;

    public ActionLauncher(BaseActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.owner = baseActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ActionLauncher actionLauncher = new ActionLauncher(this.owner, continuation);
        // The scope arrives as the first argument and is kept here for invokeSuspend.
        actionLauncher.value = obj;
        return actionLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ActionLauncher) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        CoroutineLauncher.launch((CoroutineScope) this.value, null, 0, new CollectInitialStateJob(this.owner, null), 3);
        return Unit.INSTANCE;
    }
}
