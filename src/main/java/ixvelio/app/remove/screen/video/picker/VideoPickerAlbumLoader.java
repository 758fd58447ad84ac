/*
 * Coroutine body, run by VideoPickerRepeatOnStarted inside repeatOnLifecycle, that starts the
 * video load for one album in the scope it receives. Each run launches an AlbumVideosLoader as a
 * child of that scope and stores its job in the activity's loadVideosJob.
 * VideoPickerAlbumsCollector looks there to cancel a load that is still running.
 */
package ixvelio.app.remove.screen.video.picker;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import json.types.Album;


public final class VideoPickerAlbumLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoPickerActivity activity;
    public final Album album;
    /**
     * The CoroutineScope handed in through create; invokeSuspend launches into it, so the load is
     * cancelled together with that scope.
     */
    public Object scope;

    public VideoPickerAlbumLoader(VideoPickerActivity activity, Album album, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.album = album;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VideoPickerAlbumLoader videoPickerAlbumLoader = new VideoPickerAlbumLoader(this.activity, this.album, continuation);
        // A new instance per call keeps each run's scope apart; an instance built by the
        // constructor alone has no scope until create sets it.
        videoPickerAlbumLoader.scope = obj;
        return videoPickerAlbumLoader;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((VideoPickerAlbumLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        VideoPickerActivity videoPickerActivity = activity;
        // Returns right after launching instead of waiting. When repeatOnLifecycle cancels its
        // scope on stop, the child load is cancelled with it, and a new one starts on the next
        // start.
        videoPickerActivity.loadVideosJob = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlbumVideosLoader(videoPickerActivity, album, null));
        return Unit.INSTANCE;
    }
}
