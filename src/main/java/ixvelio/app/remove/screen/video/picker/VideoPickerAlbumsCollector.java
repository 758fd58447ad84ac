package ixvelio.app.remove.screen.video.picker;

import android.widget.TextView;

import dl.a0_2;

import ho.i1_2;

import json.types.Album;

import ixvelio.app.remove.screen.picker.ImagePickerUiModel;

import uj.k0;

/**
 * Runs once for each ImagePickerUiModel emission and pushes the album list and the selected album
 * into the views.
 */
public final class VideoPickerAlbumsCollector extends jl.i_2 implements ql.n_2 {
    public Object state;
    public final VideoPickerActivity activity;

    public VideoPickerAlbumsCollector(VideoPickerActivity activity, hl.f_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final hl.f_2 create(Object ui, hl.f_2 continuation) {
        VideoPickerAlbumsCollector videoPickerAlbumsCollector = new VideoPickerAlbumsCollector(this.activity, continuation);
        // The emitted model is kept here and read back in invokeSuspend, so create must run before
        // it.
        videoPickerAlbumsCollector.state = ui;
        return videoPickerAlbumsCollector;
    }

    @Override
    public final Object invoke(Object ui, Object continuation) {
        return ((VideoPickerAlbumsCollector) create((ImagePickerUiModel) ui, (hl.f_2) continuation)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        il.a_2 coroutineSuspended = il.a_2.COROUTINE_SUSPENDED;
        sa.j_2.L(obj);
        ImagePickerUiModel ui = (ImagePickerUiModel) state;
        VideoPickerActivity videoPickerActivity = activity;
        ((AlbumPickerController) videoPickerActivity.albumPickerControllerLazy.getValue()).setAlbums(ui.allAlbums);
        VideoPickerController controller = videoPickerActivity.getVideoPickerController();
        Album album = ui.selectedAlbum;
        controller.setAlbum(album);
        TextView textView = videoPickerActivity.getBinding().tvAlbumName;
        String name = album != null ? album.name : null;
        // The title is cleared when there is no selected album or the album has no name.
        textView.setText(name == null ? "" : name);
        // Videos are reloaded only when an album is selected. With none, the controller gets null
        // and a running load is left alone.
        if (album != null) {
            // Cancel a still running video load before starting one for the selected album.
            i1_2 job = videoPickerActivity.loadVideosJob;
            if (job != null && job.x()) {
                i1_2 job1 = videoPickerActivity.loadVideosJob;
                if (job1 != null) {
                    job1.c(null);
                }
            }
            // A fresh loader starts on every emission. It stores its job in loadVideosJob, and the
            // cancel above depends on that.
            k0.W(com.bumptech.glide.e_2.Q(videoPickerActivity), null, 0, new VideoPickerRepeatOnStarted(videoPickerActivity, album, null), 3);
        }

        return a0_2.a;
    }
}
