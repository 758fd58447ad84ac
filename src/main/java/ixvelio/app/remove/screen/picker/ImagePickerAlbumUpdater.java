/*
 * Applies each ImagePickerUiModel to ImagePickerActivity. It fills the album list, passes the
 * selected album to the photo grid controller and shows the album's name in tvAlbumName. When an
 * album is selected, it cancels the activity's loadPhotosJob if that job is still active, cancels
 * the previous albumCollectorJob and launches an ImagePickerLifecycleCollector for the new album
 * in the activity's lifecycle scope. Both controllers must be assigned on the activity before the
 * first model arrives, and binding must be non-null at that point.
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

public final class ImagePickerAlbumUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The ImagePickerUiModel being applied. create stores it here before invokeSuspend casts and
     * reads it.
     */
    public Object L$0;
    public final ImagePickerActivity $tmp0_rcvr;

    public ImagePickerAlbumUpdater(ImagePickerActivity imagePickerActivity, Continuation completion) {
        super(2, completion);
        $tmp0_rcvr = imagePickerActivity;
    }

    /**
     * Builds a fresh instance for each model, so successive models never share L$0.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        ImagePickerAlbumUpdater imagePickerAlbumUpdater = new ImagePickerAlbumUpdater($tmp0_rcvr, completion);
        imagePickerAlbumUpdater.L$0 = value;
        return imagePickerAlbumUpdater;
    }

    /**
     * Runs the body at once with Unit as the resume value. The body has no suspension point, so
     * the model is fully applied before invoke returns Unit.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        ImagePickerAlbumUpdater imagePickerAlbumUpdater = (ImagePickerAlbumUpdater) create(
                (ImagePickerUiModel) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        imagePickerAlbumUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ImagePickerUiModel imagePickerUiModel = (ImagePickerUiModel) L$0;
        ImagePickerActivity imagePickerActivity = $tmp0_rcvr;
        AlbumPickerController albumPickerController = imagePickerActivity.albumPickerController;
        // An unassigned controller raises UninitializedPropertyAccessException naming the field.
        // The throw null after it is never reached.
        if (albumPickerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("albumPickerController");
            throw null;
        }
        albumPickerController.setAlbums(imagePickerUiModel.allAlbums);
        ImagePickerController imagePickerController = imagePickerActivity.imagePickerController;
        if (imagePickerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imagePickerController");
            throw null;
        }
        Album album = imagePickerUiModel.selectedAlbum;
        imagePickerController.setAlbum(album);
        ImagePickerBinding imagePickerBinding = imagePickerActivity.binding;
        // A null binding throws NullPointerException here, after the album list and the grid album
        // have already been updated.
        Intrinsics.checkNotNull(imagePickerBinding);
        // With no selected album the title falls back to the empty string, so a null album clears
        // tvAlbumName instead of passing null to setText.
        String str = album != null ? album.name : null;
        String title = str == null ? "" : str;
        TextView textView = imagePickerBinding.tvAlbumName;
        textView.setText(title);
        if (album != null) {
            Job albumJob = imagePickerActivity.loadPhotosJob;
            // loadPhotosJob holds what ImagePickerJobStarter stored. It is cancelled only while
            // active, and it is re-read so that a null there skips the call.
            if (albumJob != null && albumJob.isActive()) {
                Job runningJob = imagePickerActivity.loadPhotosJob;
                if (runningJob != null) {
                    runningJob.cancel(null);
                }
            }
            // The last album's collector is replaced, so only the chosen album reloads at each
            // start.
            Job previousCollector = imagePickerActivity.albumCollectorJob;
            if (previousCollector != null) {
                previousCollector.cancel(null);
            }
            // The returned Job is kept in albumCollectorJob so the next model can cancel it.
            // Because it runs in the lifecycle scope, it is also cancelled when the activity is
            // destroyed.
            imagePickerActivity.albumCollectorJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(imagePickerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ImagePickerLifecycleCollector(
                            imagePickerActivity, album, null));
        }
        return Unit.INSTANCE;
    }
}
