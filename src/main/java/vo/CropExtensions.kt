package vo

import com.canhub.cropper.CropImageView
import ixvelio.app.remove.screen.photoeditor.crop.CropRatio
import ixvelio.app.remove.screen.photoeditor.crop.FlipItem
import ixvelio.app.remove.screen.photoeditor.crop.OriginalCrop
import ixvelio.app.remove.screen.photoeditor.crop.RotateItem

/**
 * Fixes the crop window to the ratio of [cropItem]: a fixed ratio, the image's own ratio for the
 * original, or free otherwise. Rotate and flip leave the window as it is.
 */
fun CropImageView.applyCropRatio(cropItem: CropRatio) {
    if (cropItem == RotateItem || cropItem == FlipItem) return
    val aspect = cropItem.aspect
    when {
        aspect != null -> setAspectRatio(aspect.first, aspect.second)
        cropItem == OriginalCrop && wholeImageRect != null ->
            setAspectRatio(wholeImageRect!!.width(), wholeImageRect!!.height())
        else -> clearAspectRatio()
    }
}

fun Boolean?.orFalse(): Boolean = this ?: false
