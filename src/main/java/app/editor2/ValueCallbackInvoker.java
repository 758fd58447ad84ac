package app.editor2;

import core.Unit;
import coroutines.Continuation;
import functions.Function2;
import functions.ModelInitializer;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import results.ResultChecks;

/**
 * Forwards each emitted value, null included, to the callback, then completes without suspending.
 */
public final class ValueCallbackInvoker extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {

    public Object value;
    public final ModelInitializer callback;

    public ValueCallbackInvoker(ModelInitializer modelInitializer, Continuation continuation) {
        super(2, continuation);
        this.callback = modelInitializer;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ValueCallbackInvoker valueCallbackInvoker = new ValueCallbackInvoker(this.callback, continuation);
        valueCallbackInvoker.value = obj;
        return valueCallbackInvoker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValueCallbackInvoker) create(obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        // An exception from the callback propagates out of invokeSuspend to the collecting
        // coroutine.
        this.callback.invoke(this.value);
        return Unit.INSTANCE;
    }
}
