package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery;

import dl.a0_2;

import ho.e0_2;

import json.types.Album;

import uj.k0;

/**
 * One-shot step that runs without suspending and stores the result of k0.W in host.loadJob.
 */
public final class GalleryLoadCoroutine extends jl.i_2 implements ql.n_2 {
    public final Album album;
    public Object scope;
    public final GalleryPickerHost host;

    public GalleryLoadCoroutine(GalleryPickerHost host, Album album, hl.f_2 continuation) {
        super(2, continuation);
        this.host = host;
        this.album = album;
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 continuation) {
        GalleryLoadCoroutine coroutine = new GalleryLoadCoroutine(this.host, this.album, continuation);
        // The incoming value is kept as the scope and read back in invokeSuspend.
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((GalleryLoadCoroutine) create((e0_2) value, (hl.f_2) continuation)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        il.a_2 coroutine_suspended = il.a_2.COROUTINE_SUSPENDED;
        sa.j_2.L(value);
        e0_2 coroutineScope = (e0_2) scope;
        GalleryPickerHost host = this.host;
        Album album = this.album;
        // Any earlier loadJob is overwritten here without being touched.
        host.loadJob = k0.W(coroutineScope, null, 0, new GalleryAlbumCoroutine(host, album, null), 3);
        return a0_2.a;
    }
}
