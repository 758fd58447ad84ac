/*
 * A single callback through which a selected CropRatio is delivered.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

public interface CropCallbacks {
    void onCropRatioSelected(CropRatio ratio);
}
