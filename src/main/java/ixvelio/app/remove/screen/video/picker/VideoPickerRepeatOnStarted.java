/*
 * Coroutine launched by VideoPickerAlbumsCollector that ties the album load to the activity's
 * lifecycle. It calls repeatOnLifecycle with STARTED and a VideoPickerAlbumLoader for its album.
 * It is written as a state machine: label is 0 on the first entry and 1 when it resumes after
 * repeatOnLifecycle returns.
 */
package ixvelio.app.remove.screen.video.picker;

import androidx.lifecycle.Lifecycle;

import com.mbridge.msdk.mbsignalcommon.b.ldqH.jQxgFofbz;

import androidx.lifecycle.RepeatOnLifecycleKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import json.types.Album;

public final class VideoPickerRepeatOnStarted extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Resume point: 0 before repeatOnLifecycle is called and 1 once it has been; any other value
     * is rejected.
     */
    public int label;
    public final VideoPickerActivity activity;
    public final Album album;

    public VideoPickerRepeatOnStarted(VideoPickerActivity videoPickerActivity, Album album, Continuation continuation) {
        super(2, continuation);
        this.activity = videoPickerActivity;
        this.album = album;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VideoPickerRepeatOnStarted(this.activity, this.album, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((VideoPickerRepeatOnStarted) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            // Any label other than 0 or 1 is not a valid resume point and throws
            // IllegalStateException.
            if (i != 1) {
                String message = jQxgFofbz.CeYUiqwznSM;
                throw new IllegalStateException(message);
            }
            // Resumed after repeatOnLifecycle finished; a failure carried in the result is
            // rethrown, otherwise the body completes.
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            // Runs the album loader while the activity is at least STARTED.
            Lifecycle.State state = Lifecycle.State.STARTED;
            Album album = this.album;
            VideoPickerActivity videoPickerActivity = this.activity;
            VideoPickerAlbumLoader videoPickerAlbumLoader = new VideoPickerAlbumLoader(videoPickerActivity, album, null);
            // label is set before the call so that a suspended call resumes into the branch for 1.
            this.label = 1;
            // repeatOnLifecycle suspends until the activity is destroyed or this coroutine is
            // cancelled, so the suspension marker goes back to the caller; a direct result falls
            // through to Unit.
            if (RepeatOnLifecycleKt.repeatOnLifecycle(videoPickerActivity, state, videoPickerAlbumLoader, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        }

        return Unit.INSTANCE;
    }
}
