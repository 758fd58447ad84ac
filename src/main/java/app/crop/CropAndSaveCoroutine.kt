/*
 * Crops the current image on the crop screen, saves it through the view model on the IO
 * dispatcher, then opens the result tagged "crop".
 */
package app.crop

import com.canhub.cropper.CropImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.screen.crop.CropActivity

internal suspend fun cropAndSave(activity: CropActivity) {
    val cropImageView = activity.binding.cropImageView
    // A null crop or a null saved Uri ends the call without opening anything.
    val croppedBitmap = cropImageView.getCroppedImage() ?: return
    val viewModel = activity.getViewModel()
    val savedUri = withContext(Dispatchers.IO) {
        viewModel.loadCropImage(croppedBitmap)
    } ?: return
    activity.openResult(savedUri, "crop")
}
