package ixvelio.app.remove.screen.video.picker;

import dl.a0_2;

import ho.e0_2;

import json.types.Album;

import uj.k0;

/**
 * Starts AlbumVideosLoader for one album in the given scope and keeps its job on the activity.
 */
public final class VideoPickerAlbumLoader extends jl.i_2 implements ql.n_2 {
    public final VideoPickerActivity activity;
    public final Album album;
    public Object scope;

    public VideoPickerAlbumLoader(VideoPickerActivity activity, Album album, hl.f_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.album = album;
    }

    @Override
    public final hl.f_2 create(Object obj, hl.f_2 continuation) {
        VideoPickerAlbumLoader videoPickerAlbumLoader = new VideoPickerAlbumLoader(this.activity, this.album, continuation);
        videoPickerAlbumLoader.scope = obj;
        return videoPickerAlbumLoader;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((VideoPickerAlbumLoader) create((e0_2) coroutineScope, (hl.f_2) continuation)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        il.a_2 coroutineSuspended = il.a_2.COROUTINE_SUSPENDED;
        sa.j_2.L(obj);
        e0_2 coroutineScope = (e0_2) scope;
        VideoPickerActivity videoPickerActivity = activity;
        // Storing the job in loadVideosJob lets the albums collector cancel this load when another
        // album is picked. The child is not awaited, so this block returns at once.
        videoPickerActivity.loadVideosJob = k0.W(coroutineScope, null, 0, new AlbumVideosLoader(videoPickerActivity, album, null), 3);
        return a0_2.a;
    }
}
