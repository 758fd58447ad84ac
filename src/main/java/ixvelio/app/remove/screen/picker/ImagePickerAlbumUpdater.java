package ixvelio.app.remove.screen.picker;

import android.widget.TextView;

import ui.binding.ImagePickerBinding;

import ho.i1_2;

import json.types.Album;

import uj.q1_2;

/**
 * Pushes one ImagePickerUiModel onto the activity: album list, image grid, title and, for a chosen
 * album, a new ImagePickerLifecycleCollector.
 */
public final class ImagePickerAlbumUpdater extends jl.i_2 implements ql.n_2 {

    public Object L$0;
    public final ImagePickerActivity $tmp0_rcvr;

    public ImagePickerAlbumUpdater(ImagePickerActivity imagePickerActivity, hl.f_2 completion) {
        super(2, completion);
        $tmp0_rcvr = imagePickerActivity;
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 completion) {
        ImagePickerAlbumUpdater imagePickerAlbumUpdater = new ImagePickerAlbumUpdater($tmp0_rcvr, completion);
        // The model handed to create is kept here and read back by invokeSuspend.
        imagePickerAlbumUpdater.L$0 = value;
        return imagePickerAlbumUpdater;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ImagePickerAlbumUpdater imagePickerAlbumUpdater = (ImagePickerAlbumUpdater) create(
                (ImagePickerUiModel) value, (hl.f_2) completion);
        dl.a0_2 unit = dl.a0_2.a;
        imagePickerAlbumUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        il.a_2 coroutineSuspended = il.a_2.COROUTINE_SUSPENDED;
        sa.j_2.L(result);
        ImagePickerUiModel imagePickerUiModel = (ImagePickerUiModel) L$0;
        ImagePickerActivity imagePickerActivity = $tmp0_rcvr;
        AlbumPickerController albumPickerController = imagePickerActivity.albumPickerController;
        // Both controllers must already be set when a model arrives. Otherwise the method stops
        // here with a throw, before anything on screen changes.
        if (albumPickerController == null) {
            q1_2.t0("albumPickerController");
            throw null;
        }
        albumPickerController.setAlbums(imagePickerUiModel.allAlbums);
        ImagePickerController imagePickerController = imagePickerActivity.imagePickerController;
        if (imagePickerController == null) {
            q1_2.t0("imagePickerController");
            throw null;
        }
        Album album = imagePickerUiModel.selectedAlbum;
        imagePickerController.setAlbum(album);
        ImagePickerBinding imagePickerBinding = imagePickerActivity.binding;
        q1_2.p(imagePickerBinding);
        // A null album and an album with a null name both show an empty title.
        String str = album != null ? album.name : null;
        String title = str == null ? "" : str;
        TextView textView = imagePickerBinding.tvAlbumName;
        textView.setText(title);
        // With no album chosen, the grid still gets setAlbum(null) and the title is cleared, but
        // no collector is built.
        if (album != null) {
            i1_2 albumJob = imagePickerActivity.adLoader;
            // adLoader holds what ImagePickerJobStarter stored. It receives c(null) only when x()
            // holds, and it is re-read so that a null there skips the call.
            if (albumJob != null && albumJob.x()) {
                i1_2 runningJob = imagePickerActivity.adLoader;
                if (runningJob != null) {
                    runningJob.c(null);
                }
            }
            uj.k0.W(com.bumptech.glide.e_2.Q(imagePickerActivity), null, 0,
                    new ImagePickerLifecycleCollector(
                            imagePickerActivity, album, null), 3);
        }
        return dl.a0_2.a;
    }
}
