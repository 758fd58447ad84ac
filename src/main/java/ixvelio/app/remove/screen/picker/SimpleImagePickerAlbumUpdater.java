package ixvelio.app.remove.screen.picker;

import android.widget.TextView;

import ui.binding.ImagePickerBinding;

import ho.i1_2;

import json.types.Album;

import uj.q1_2;

/**
 * Same steps as ImagePickerAlbumUpdater, but for SimpleImagePickerActivity, with the previous job
 * kept in pendingSource.
 */
public final class SimpleImagePickerAlbumUpdater extends jl.i_2 implements ql.n_2 {

    public Object L$0;
    public final SimpleImagePickerActivity $tmp0_rcvr;

    public SimpleImagePickerAlbumUpdater(SimpleImagePickerActivity simpleImagePickerActivity, hl.f_2 completion) {
        super(2, completion);
        $tmp0_rcvr = simpleImagePickerActivity;
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 completion) {
        SimpleImagePickerAlbumUpdater simpleImagePickerAlbumUpdater = new SimpleImagePickerAlbumUpdater($tmp0_rcvr, completion);
        // The model handed to create is kept here and read back by invokeSuspend.
        simpleImagePickerAlbumUpdater.L$0 = value;
        return simpleImagePickerAlbumUpdater;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        SimpleImagePickerAlbumUpdater simpleImagePickerAlbumUpdater = (SimpleImagePickerAlbumUpdater) create(
                (ImagePickerUiModel) value, (hl.f_2) completion);
        dl.a0_2 unit = dl.a0_2.a;
        simpleImagePickerAlbumUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        il.a_2 coroutineSuspended = il.a_2.COROUTINE_SUSPENDED;
        sa.j_2.L(result);
        ImagePickerUiModel imagePickerUiModel = (ImagePickerUiModel) L$0;
        SimpleImagePickerActivity simpleImagePickerActivity = $tmp0_rcvr;
        AlbumPickerController albumPickerController = simpleImagePickerActivity.albumPickerController;
        // Both controllers must already be set when a model arrives. Otherwise the method stops
        // here with a throw, before anything on screen changes.
        if (albumPickerController == null) {
            q1_2.t0("albumPickerController");
            throw null;
        }
        albumPickerController.setAlbums(imagePickerUiModel.allAlbums);
        ImagePickerController imagePickerController = simpleImagePickerActivity.imagePickerController;
        if (imagePickerController == null) {
            q1_2.t0("imagePickerController");
            throw null;
        }
        Album album = imagePickerUiModel.selectedAlbum;
        imagePickerController.setAlbum(album);
        ImagePickerBinding imagePickerBinding = simpleImagePickerActivity.binding;
        q1_2.p(imagePickerBinding);
        // A null album and an album with a null name both show an empty title.
        String str = album != null ? album.name : null;
        String title = str == null ? "" : str;
        TextView textView = imagePickerBinding.tvAlbumName;
        textView.setText(title);
        // With no album chosen, the grid still gets setAlbum(null) and the title is cleared, but
        // no collector is built.
        if (album != null) {
            i1_2 albumJob = simpleImagePickerActivity.pendingSource;
            // pendingSource is written by SimpleImagePickerJobStarter. It receives c(null) only
            // when x() holds, and a null on the second read skips the call.
            if (albumJob != null && albumJob.x()) {
                i1_2 runningJob = simpleImagePickerActivity.pendingSource;
                if (runningJob != null) {
                    runningJob.c(null);
                }
            }
            uj.k0.W(com.bumptech.glide.e_2.Q(simpleImagePickerActivity), null, 0,
                    new SimpleImagePickerLifecycleCollector(
                            simpleImagePickerActivity, album, null), 3);
        }
        return dl.a0_2.a;
    }
}
