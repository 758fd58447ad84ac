/*
 * Reacts to each ImagePickerUiModel on SimpleImagePickerActivity. The album list, the grid's album
 * and the album title are refreshed on every model. A non-null selection also restarts loading: a
 * still-active loadPhotosJob is cancelled, the prior albumCollectorJob is cancelled, and a
 * SimpleImagePickerLifecycleCollector is launched in the activity's lifecycle scope and kept for
 * the next model. albumPickerController, imagePickerController and binding must all be set before
 * the first model arrives.
 */
package ixvelio.app.remove.screen.picker;

import android.widget.TextView;

import ui.binding.ImagePickerBinding;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import json.types.Album;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same steps as ImagePickerAlbumUpdater, but for SimpleImagePickerActivity, with the previous job
 * kept in loadPhotosJob.
 */
public final class SimpleImagePickerAlbumUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The model being applied. create stores it here, and invokeSuspend casts it back.
     */
    public Object L$0;
    public final SimpleImagePickerActivity $tmp0_rcvr;

    public SimpleImagePickerAlbumUpdater(SimpleImagePickerActivity simpleImagePickerActivity, Continuation completion) {
        super(2, completion);
        $tmp0_rcvr = simpleImagePickerActivity;
    }

    /**
     * Builds a new instance for each model, so no two models share L$0.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        SimpleImagePickerAlbumUpdater simpleImagePickerAlbumUpdater = new SimpleImagePickerAlbumUpdater($tmp0_rcvr, completion);
        simpleImagePickerAlbumUpdater.L$0 = value;
        return simpleImagePickerAlbumUpdater;
    }

    /**
     * The body runs at once with Unit and never suspends, so the model is fully applied when Unit
     * is returned.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        SimpleImagePickerAlbumUpdater simpleImagePickerAlbumUpdater = (SimpleImagePickerAlbumUpdater) create(
                (ImagePickerUiModel) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        simpleImagePickerAlbumUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ImagePickerUiModel imagePickerUiModel = (ImagePickerUiModel) L$0;
        SimpleImagePickerActivity simpleImagePickerActivity = $tmp0_rcvr;
        AlbumPickerController albumPickerController = simpleImagePickerActivity.albumPickerController;
        // An unassigned controller throws UninitializedPropertyAccessException naming the field.
        // The throw null after it is never reached.
        if (albumPickerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("albumPickerController");
            throw null;
        }
        albumPickerController.setAlbums(imagePickerUiModel.allAlbums);
        ImagePickerController imagePickerController = simpleImagePickerActivity.imagePickerController;
        if (imagePickerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imagePickerController");
            throw null;
        }
        Album album = imagePickerUiModel.selectedAlbum;
        imagePickerController.setAlbum(album);
        ImagePickerBinding imagePickerBinding = simpleImagePickerActivity.binding;
        // A null binding throws NullPointerException here, after the album list and the grid album
        // have already been set.
        Intrinsics.checkNotNull(imagePickerBinding);
        // A null selection shows the empty string as the title, so tvAlbumName is cleared rather
        // than given null.
        String str = album != null ? album.name : null;
        String title = str == null ? "" : str;
        TextView textView = imagePickerBinding.tvAlbumName;
        textView.setText(title);
        if (album != null) {
            Job albumJob = simpleImagePickerActivity.loadPhotosJob;
            // loadPhotosJob is written by SimpleImagePickerJobStarter. It is cancelled only while
            // active, and a null on the second read skips the call.
            if (albumJob != null && albumJob.isActive()) {
                Job runningJob = simpleImagePickerActivity.loadPhotosJob;
                if (runningJob != null) {
                    runningJob.cancel(null);
                }
            }
            // The last album's collector is replaced, so only the chosen album reloads at each
            // start.
            Job previousCollector = simpleImagePickerActivity.albumCollectorJob;
            if (previousCollector != null) {
                previousCollector.cancel(null);
            }
            // Keeping the Job lets the next model cancel it. The lifecycle scope also cancels it
            // when the activity is destroyed.
            simpleImagePickerActivity.albumCollectorJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(simpleImagePickerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new SimpleImagePickerLifecycleCollector(
                            simpleImagePickerActivity, album, null));
        }
        return Unit.INSTANCE;
    }
}
