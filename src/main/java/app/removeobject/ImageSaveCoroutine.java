/*
 * Runs as a coroutine body that resolves the stored text against the owning view model's source
 * through Extensions.resolve and returns that result. create copies the text and owner into a
 * fresh instance bound to the new continuation, and invoke builds one and runs its body at once.
 */
package app.removeobject;

import ext.Extensions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ImageSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String text;
    public final RemoveObjectViewModel owner;

    public ImageSaveCoroutine(String name, Continuation continuation, RemoveObjectViewModel viewModel) {
        super(2, continuation);
        this.text = name;
        this.owner = viewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        return new ImageSaveCoroutine(text, completion, owner);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ImageSaveCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here. The body never suspends, so it finishes in this
        // one call.
        ResultKt.throwOnFailure(obj);
        return Extensions.resolve(owner.getSource(), text);
    }
}
