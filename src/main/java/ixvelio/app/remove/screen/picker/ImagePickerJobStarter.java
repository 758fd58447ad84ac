/*
 * Starts photo loading for one album inside the CoroutineScope that it receives as its argument.
 * The ImagePickerAlbumCollector job becomes a child of that scope, so cancelling the scope also
 * stops the loading. The returned Job is kept on the activity, where ImagePickerAlbumUpdater can
 * cancel it when another album is chosen.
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
 * Stores in loadPhotosJob the job launched for an ImagePickerAlbumCollector of this album, built
 * with the received scope.
 */
public final class ImagePickerJobStarter extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The CoroutineScope passed to invoke. create stores it here, and invokeSuspend casts it back
     * to launch the collector.
     */
    public Object L$0;
    public final ImagePickerActivity $tmp0_rcvr;
    /**
     * The album whose photos the collector loads. create copies it into each new instance together
     * with the activity.
     */
    public final Album album;

    public ImagePickerJobStarter(
            ImagePickerActivity imagePickerActivity, Album album, Continuation completion) {
        super(2, completion);
        $tmp0_rcvr = imagePickerActivity;
        this.album = album;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ImagePickerJobStarter imagePickerJobStarter = new ImagePickerJobStarter($tmp0_rcvr, album, completion);
        // Only create sets L$0, so invokeSuspend must run on an instance made by create and not on
        // the one built by the constructor alone.
        imagePickerJobStarter.L$0 = value;
        return imagePickerJobStarter;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ImagePickerJobStarter imagePickerJobStarter =
                (ImagePickerJobStarter) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        imagePickerJobStarter.invokeSuspend(unit);
        return unit;
    }

    /**
     * launch returns without waiting for the collector, so this body ends at once and returns Unit
     * while the loading goes on in the scope.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) L$0;
        ImagePickerActivity imagePickerActivity = $tmp0_rcvr;
        Album album = this.album;
        // loadPhotosJob is overwritten, so only the latest value stays reachable.
        // ImagePickerAlbumUpdater reads it before the next album.
        imagePickerActivity.loadPhotosJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ImagePickerAlbumCollector(imagePickerActivity, album, null));
        return Unit.INSTANCE;
    }
}
