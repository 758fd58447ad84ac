/*
 * Launches a SimpleImagePickerAlbumCollector for one album in the CoroutineScope received as its
 * argument, so the loading is a child of that scope and stops with it. The returned Job is saved
 * in SimpleImagePickerActivity.loadPhotosJob, where SimpleImagePickerAlbumUpdater finds it and
 * cancels it while it is still active when another album is chosen. The lambda itself never
 * suspends.
 */
package ixvelio.app.remove.screen.picker;

import json.types.Album;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stores in loadPhotosJob the job launched for a SimpleImagePickerAlbumCollector of this
 * album, built with the received scope.
 */
public final class SimpleImagePickerJobStarter extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The CoroutineScope passed to invoke. create stores it here for invokeSuspend.
     */
    public Object L$0;
    public final SimpleImagePickerActivity $tmp0_rcvr;
    /**
     * The album to load. create copies it into each new instance together with the activity.
     */
    public final Album album;

    public SimpleImagePickerJobStarter(
            SimpleImagePickerActivity simpleImagePickerActivity, Album album, Continuation completion) {
        super(2, completion);
        $tmp0_rcvr = simpleImagePickerActivity;
        this.album = album;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SimpleImagePickerJobStarter simpleImagePickerJobStarter = new SimpleImagePickerJobStarter($tmp0_rcvr, album, completion);
        // Only create sets L$0, so invokeSuspend relies on being run on an instance that create
        // produced.
        simpleImagePickerJobStarter.L$0 = value;
        return simpleImagePickerJobStarter;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        SimpleImagePickerJobStarter simpleImagePickerJobStarter =
                (SimpleImagePickerJobStarter) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        simpleImagePickerJobStarter.invokeSuspend(unit);
        return unit;
    }

    /**
     * launch does not wait for the collector, so this returns Unit at once while the photos load
     * in the scope.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) L$0;
        SimpleImagePickerActivity simpleImagePickerActivity = $tmp0_rcvr;
        Album album = this.album;
        // loadPhotosJob is overwritten, so only the latest value stays reachable.
        // SimpleImagePickerAlbumUpdater reads it before the next album.
        simpleImagePickerActivity.loadPhotosJob =
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new SimpleImagePickerAlbumCollector(simpleImagePickerActivity, album, null));
        return Unit.INSTANCE;
    }
}
