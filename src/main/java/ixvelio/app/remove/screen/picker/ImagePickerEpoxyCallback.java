/*
 * Routes an Epoxy item click to the ImagePickerController handler chosen by type: 0 goes to the
 * image handler, 1 to the camera handler, and any other value to the sample handler.
 */
package ixvelio.app.remove.screen.picker;

import android.view.View;

import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.h0_2;

import views.CameraItemModel;
import views.CameraItemView;
import views.ImageItemModel;
import views.ImageItemView;
import views.SampleItemModel;
import views.SampleItemView;

public final class ImagePickerEpoxyCallback implements b1_2 {

    /**
     * Selects the handler that e dispatches to. It is fixed per instance, so one callback serves
     * one item kind.
     */
    public final int type;
    public final ImagePickerController controller;

    public ImagePickerEpoxyCallback(ImagePickerController imagePickerController, int i) {
        this.type = i;
        this.controller = imagePickerController;
    }

    @Override
    public final void e(h0_2 model, Object obj, View view, int i) {
        int i2 = this.type;
        ImagePickerController imagePickerController = this.controller;
        switch (i2) {
            case 0:
                ImagePickerController.onImageClick(imagePickerController, (ImageItemModel) model, (ImageItemView) obj, view, i);
                return;
            case 1:
                ImagePickerController.onCameraClick(imagePickerController, (CameraItemModel) model, (CameraItemView) obj, view, i);
                return;
            default:
                ImagePickerController.onSampleClick(imagePickerController, (SampleItemModel) model, (SampleItemView) obj, view, i);
                return;
        }
    }
}
