/*
 * A two-argument suspend lambda whose receiver is a CoroutineScope: when run, it starts one child
 * coroutine running CollectInitialStateJob for the owning activity and finishes without waiting
 * for it. The coroutine machinery calls invoke, which builds a fresh copy through create and then
 * runs invokeSuspend on that copy.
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

public final class ActionLauncher extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object value;
    public final BaseActivity owner;

    public ActionLauncher(BaseActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.owner = baseActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ActionLauncher actionLauncher = new ActionLauncher(this.owner, continuation);
        // The scope passed as first argument is kept here so invokeSuspend can launch into it.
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
        // Rethrows if the coroutine was resumed with a failure; the body has no suspension points.
        ResultKt.throwOnFailure(obj);
        // Launching rather than calling directly lets the job run concurrently while this lambda
        // returns Unit at once.
        BuildersKt.launch((CoroutineScope) this.value, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CollectInitialStateJob(this.owner, null));
        return Unit.INSTANCE;
    }
}
