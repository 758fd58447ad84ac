/*
 * A coroutine body that starts an album load for a gallery picker host. When run, it launches a
 * GalleryAlbumCoroutine for the stored host and album in the same scope, records the returned Job
 * in host.loadJob, and finishes without suspending. create builds a fresh instance that carries
 * the scope, and invoke runs that instance's body immediately.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import json.types.Album;

import kotlinx.coroutines.BuildersKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class GalleryLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Album album;
    /**
     * Set only by create, from the receiver scope. invokeSuspend casts it back to CoroutineScope,
     * so the body depends on being started through create or invoke.
     */
    public Object scope;
    public final GalleryPickerHost host;

    public GalleryLoadCoroutine(GalleryPickerHost host, Album album, Continuation continuation) {
        super(2, continuation);
        this.host = host;
        this.album = album;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        GalleryLoadCoroutine coroutine = new GalleryLoadCoroutine(this.host, this.album, continuation);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((GalleryLoadCoroutine) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any work begins.
        ResultKt.throwOnFailure(value);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        GalleryPickerHost host = this.host;
        Album album = this.album;
        // Under Kotlin's default-argument mask convention, mask 3 leaves both context and start at
        // their defaults, so the child inherits the scope's context. Keeping the Job on the host
        // gives it a handle on the running album load.
        host.loadJob = BuildersKt.launch$default(coroutineScope, null, 0, new GalleryAlbumCoroutine(host, album, null), 3);
        return Unit.INSTANCE;
    }
}
