/*
 * Wraps a one-argument callback as a suspend lambda: each invocation stores its first argument, of
 * any type, in value and passes it to the callback, then completes with Unit.
 */
package app.editor2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ValueCallbackInvoker extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object value;
    public final Function1 callback;

    public ValueCallbackInvoker(Function1 modelInitializer, Continuation continuation) {
        super(2, continuation);
        this.callback = modelInitializer;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ValueCallbackInvoker valueCallbackInvoker = new ValueCallbackInvoker(this.callback, continuation);
        valueCallbackInvoker.value = obj;
        return valueCallbackInvoker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // No cast is applied, so whatever value the caller supplies, including null, reaches the
        // callback unchanged.
        return ((ValueCallbackInvoker) create(obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The callback runs synchronously inside the coroutine, and any exception it throws
        // propagates out of invokeSuspend.
        this.callback.invoke(this.value);
        return Unit.INSTANCE;
    }
}
