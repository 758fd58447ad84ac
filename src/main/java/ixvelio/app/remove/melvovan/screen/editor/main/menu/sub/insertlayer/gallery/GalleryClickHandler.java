/*
 * Routes one Epoxy model click to one of three static handlers on GalleryImagePickerController,
 * chosen by the kind fixed at construction. This lets a single listener class serve gallery items,
 * categories and albums. The stored controller is passed as the first argument to whichever
 * handler runs.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import galleryitems.AlbumHolder;
import galleryitems.AlbumModel;
import galleryitems.GalleryCategoryHolder;
import galleryitems.GalleryCategoryModel;
import galleryitems.GalleryItemHolder;
import galleryitems.GalleryItemModel;

public final class GalleryClickHandler implements OnModelClickListener {
    public final int kind;
    public final GalleryImagePickerController controller;

    public GalleryClickHandler(GalleryImagePickerController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(EpoxyModel model, Object parentView, View clickedView, int position) {
        // Kind 0 goes to the gallery item handler, 1 to the category handler, and any other value
        // to the album handler. The model and parent arguments are cast to the types that handler
        // expects, so a kind paired with the wrong list throws ClassCastException.
        switch (kind) {
            case 0:
                GalleryImagePickerController.onGalleryItemClick(controller, (GalleryItemHolder) model, (GalleryItemModel) parentView, clickedView, position);
                break;
            case 1:
                GalleryImagePickerController.onGalleryCategoryClick(controller, (GalleryCategoryHolder) model, (GalleryCategoryModel) parentView, clickedView, position);
                break;
            default:
                GalleryImagePickerController.onAlbumClick(controller, (AlbumHolder) model, (AlbumModel) parentView, clickedView, position);
                break;
        }
    }
}
