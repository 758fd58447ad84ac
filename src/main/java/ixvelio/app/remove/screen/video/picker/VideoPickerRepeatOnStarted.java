package ixvelio.app.remove.screen.video.picker;

import androidx.lifecycle.Lifecycle;

import com.mbridge.msdk.mbsignalcommon.b.ldqH.jQxgFofbz;

import dl.a0_2;

import ho.e0_2;

import json.types.Album;

/**
 * Suspending state machine. Label 0 is the first entry and 1 is the resume after the
 * lifecycle-bound call. Any other label is an invalid resume and throws.
 */
public final class VideoPickerRepeatOnStarted extends jl.i_2 implements ql.n_2 {
    public int label;
    public final VideoPickerActivity activity;
    public final Album album;

    public VideoPickerRepeatOnStarted(VideoPickerActivity videoPickerActivity, Album album, hl.f_2 continuation) {
        super(2, continuation);
        this.activity = videoPickerActivity;
        this.album = album;
    }

    @Override
    public final hl.f_2 create(Object obj, hl.f_2 continuation) {
        return new VideoPickerRepeatOnStarted(this.activity, this.album, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((VideoPickerRepeatOnStarted) create((e0_2) coroutineScope, (hl.f_2) continuation)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        il.a_2 coroutineSuspended = il.a_2.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i != 1) {
                String message = jQxgFofbz.CeYUiqwznSM;
                throw new IllegalStateException(message);
            }
            sa.j_2.L(obj);
        } else {
            sa.j_2.L(obj);
            // Runs the album loader while the activity is at least STARTED.
            Lifecycle.State state = Lifecycle.State.STARTED;
            Album album = this.album;
            VideoPickerActivity videoPickerActivity = this.activity;
            VideoPickerAlbumLoader videoPickerAlbumLoader = new VideoPickerAlbumLoader(videoPickerActivity, album, null);
            // The label is set before the call so that a suspended run resumes in the label 1
            // branch and then finishes.
            this.label = 1;
            // If the call returns without suspending, the block completes here.
            if (com.facebook.appevents.h_2.i0(videoPickerActivity, state, videoPickerAlbumLoader, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        }

        return a0_2.a;
    }
}
