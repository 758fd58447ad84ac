/*
 * Shows a chosen image in both the GPU filter view and the plain image view of the AI skin
 * activity, written as a two-argument suspend lambda. invoke builds a fresh copy through create
 * that carries the emitted value in uri, then runs invokeSuspend, which does its work without
 * suspending and returns Unit.
 */
package ai.skin;

import android.net.Uri;

import ixvelio.app.remove.screen.aiskin.AiSkinActivity;

import ui.binding.AiSkinBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedImageCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object uri;
    public final AiSkinActivity activity;

    public SelectedImageCollector(AiSkinActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SelectedImageCollector collector = new SelectedImageCollector(this.activity, completion);
        // Each call gets its own instance, so the stored value is not shared between runs.
        collector.uri = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((SelectedImageCollector) this.create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        Uri uri = (Uri) this.uri;
        AiSkinActivity owner = this.activity;
        AiSkinBinding binding = owner.binding;
        // Both views need binding to be set; a call before that raises the Kotlin
        // uninitialized-property exception.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            binding.filterView.setImage(uri);
            AiSkinBinding binding2 = owner.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                binding2.imageView.setImageURI(uri);


                return Unit.INSTANCE;
            }
        }
    }
}
