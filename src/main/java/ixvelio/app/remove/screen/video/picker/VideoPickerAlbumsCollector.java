/*
 * Handles each ImagePickerUiModel emitted to the video picker. It hands the album list to the
 * album picker, gives the selected album to the video controller, and shows the album's name. When
 * an album is selected, it also restarts the per-album loading. Two activity jobs link it with the
 * other loaders: loadVideosJob holds the running AlbumVideosLoader, and albumLoaderJob holds the
 * lifecycle-bound VideoPickerRepeatOnStarted. Both are cancelled before a new loader is launched.
 */
package ixvelio.app.remove.screen.video.picker;

import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import ixvelio.app.remove.screen.picker.AlbumPickerController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import json.types.Album;

import ixvelio.app.remove.screen.picker.ImagePickerUiModel;


public final class VideoPickerAlbumsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The emitted ImagePickerUiModel, set by create and read once in invokeSuspend.
     */
    public Object state;
    public final VideoPickerActivity activity;

    public VideoPickerAlbumsCollector(VideoPickerActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object ui, Continuation continuation) {
        VideoPickerAlbumsCollector videoPickerAlbumsCollector = new VideoPickerAlbumsCollector(this.activity, continuation);
        videoPickerAlbumsCollector.state = ui;
        return videoPickerAlbumsCollector;
    }

    @Override
    public final Object invoke(Object ui, Object continuation) {
        return ((VideoPickerAlbumsCollector) create((ImagePickerUiModel) ui, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ImagePickerUiModel ui = (ImagePickerUiModel) state;
        VideoPickerActivity videoPickerActivity = activity;
        ((AlbumPickerController) videoPickerActivity.albumPickerControllerLazy.getValue()).setAlbums(ui.allAlbums);
        VideoPickerController controller = videoPickerActivity.getVideoPickerController();
        Album album = ui.selectedAlbum;
        // The controller gets the album even when it is null, so a cleared selection also reaches
        // the video list.
        controller.setAlbum(album);
        TextView textView = videoPickerActivity.getBinding().tvAlbumName;
        String name = album != null ? album.name : null;
        // A null album or a null name shows an empty label.
        textView.setText(name == null ? "" : name);
        // With no album selected, the running jobs are left as they are and nothing new starts.
        if (album != null) {
            // Cancel a still running video load before starting one for the selected album.
            Job job = videoPickerActivity.loadVideosJob;
            // Only an active job is cancelled; a finished or already cancelled one is left alone.
            if (job != null && job.isActive()) {
                Job job1 = videoPickerActivity.loadVideosJob;
                if (job1 != null) {
                    job1.cancel(null);
                }
            }
            // A fresh loader starts on every emission, in place of the last. It stores its job in
            // loadVideosJob, and the cancel above depends on that.
            Job previousLoader = videoPickerActivity.albumLoaderJob;
            // Cancelling the old VideoPickerRepeatOnStarted ends its repeatOnLifecycle block, so
            // the previous album's load is not launched again on the next start.
            if (previousLoader != null) {
                previousLoader.cancel(null);
            }
            // Launched in the activity's lifecycle scope, so it is also cancelled when the
            // activity is destroyed.
            videoPickerActivity.albumLoaderJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(videoPickerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoPickerRepeatOnStarted(videoPickerActivity, album, null));
        }

        return Unit.INSTANCE;
    }
}
