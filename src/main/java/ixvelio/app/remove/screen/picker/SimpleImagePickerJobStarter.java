package ixvelio.app.remove.screen.picker;

import json.types.Album;

/**
 * Stores in pendingSource what uj.k0.W returns for a SimpleImagePickerAlbumCollector of this
 * album, built with the received scope.
 */
public final class SimpleImagePickerJobStarter extends jl.i_2 implements ql.n_2 {

    public Object L$0;
    public final SimpleImagePickerActivity $tmp0_rcvr;
    public final Album album;

    public SimpleImagePickerJobStarter(
            SimpleImagePickerActivity simpleImagePickerActivity, Album album, hl.f_2 completion) {
        super(2, completion);
        $tmp0_rcvr = simpleImagePickerActivity;
        this.album = album;
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 completion) {
        SimpleImagePickerJobStarter simpleImagePickerJobStarter = new SimpleImagePickerJobStarter($tmp0_rcvr, album, completion);
        // The value passed to create is the scope read in invokeSuspend.
        simpleImagePickerJobStarter.L$0 = value;
        return simpleImagePickerJobStarter;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        SimpleImagePickerJobStarter simpleImagePickerJobStarter =
                (SimpleImagePickerJobStarter) create((ho.e0_2) value, (hl.f_2) completion);
        dl.a0_2 unit = dl.a0_2.a;
        simpleImagePickerJobStarter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        il.a_2 coroutineSuspended = il.a_2.COROUTINE_SUSPENDED;
        sa.j_2.L(result);
        ho.e0_2 scope = (ho.e0_2) L$0;
        SimpleImagePickerActivity simpleImagePickerActivity = $tmp0_rcvr;
        Album album = this.album;
        // pendingSource is overwritten, so only the latest value stays reachable.
        // SimpleImagePickerAlbumUpdater reads it before the next album.
        simpleImagePickerActivity.pendingSource =
                uj.k0.W(scope, null, 0,
                        new SimpleImagePickerAlbumCollector(simpleImagePickerActivity, album, null), 3);
        return dl.a0_2.a;
    }
}
