package ixvelio.app.remove.screen.picker;

import json.types.Album;

/**
 * Stores in adLoader what uj.k0.W returns for an ImagePickerAlbumCollector of this album, built
 * with the received scope.
 */
public final class ImagePickerJobStarter extends jl.i_2 implements ql.n_2 {

    public Object L$0;
    public final ImagePickerActivity $tmp0_rcvr;
    public final Album album;

    public ImagePickerJobStarter(
            ImagePickerActivity imagePickerActivity, Album album, hl.f_2 completion) {
        super(2, completion);
        $tmp0_rcvr = imagePickerActivity;
        this.album = album;
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 completion) {
        ImagePickerJobStarter imagePickerJobStarter = new ImagePickerJobStarter($tmp0_rcvr, album, completion);
        // The value passed to create is the scope read in invokeSuspend.
        imagePickerJobStarter.L$0 = value;
        return imagePickerJobStarter;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ImagePickerJobStarter imagePickerJobStarter =
                (ImagePickerJobStarter) create((ho.e0_2) value, (hl.f_2) completion);
        dl.a0_2 unit = dl.a0_2.a;
        imagePickerJobStarter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        il.a_2 coroutineSuspended = il.a_2.COROUTINE_SUSPENDED;
        sa.j_2.L(result);
        ho.e0_2 scope = (ho.e0_2) L$0;
        ImagePickerActivity imagePickerActivity = $tmp0_rcvr;
        Album album = this.album;
        // adLoader is overwritten, so only the latest value stays reachable.
        // ImagePickerAlbumUpdater reads it before the next album.
        imagePickerActivity.adLoader = uj.k0.W(scope, null, 0,
                new ImagePickerAlbumCollector(imagePickerActivity, album, null), 3);
        return dl.a0_2.a;
    }
}
