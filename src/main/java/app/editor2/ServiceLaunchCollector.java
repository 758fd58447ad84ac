/*
 * A suspend lambda run with a CoroutineScope receiver that starts ObserveStateJob for the owning
 * activity as a separate coroutine in that scope and then completes. invoke copies the lambda
 * through create, which stores the scope in value, and runs invokeSuspend on the copy.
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

public final class ServiceLaunchCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object value;
    public final BaseActivity owner;

    public ServiceLaunchCollector(BaseActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.owner = baseActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ServiceLaunchCollector serviceLaunchCollector = new ServiceLaunchCollector(this.owner, continuation);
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
        // Rethrows a failed resume result; the body has no suspension points.
        ResultKt.throwOnFailure(obj);
        // With default start, launch returns immediately, so the job runs alongside the caller and
        // this lambda does not wait for it.
        BuildersKt.launch((CoroutineScope) this.value, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveStateJob(this.owner, null));
        return Unit.INSTANCE;
    }
}
