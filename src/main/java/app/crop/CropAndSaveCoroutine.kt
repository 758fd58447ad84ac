package app.crop

import com.canhub.cropper.CropImageView
import ho.o0_2
import kotlinx.coroutines.withContext
import ixvelio.app.remove.screen.crop.CropActivity

/**
 * Either a null bitmap or a null saved Uri returns early, so the activity stays open with no
 * result.
 */
internal suspend fun cropAndSave(activity: CropActivity) {
    val cropImageView = activity.binding.cropImageView
    val croppedBitmap = CropImageView.d(cropImageView) ?: return
    val viewModel = activity.viewModel
    val savedUri = withContext(o0_2.c) {
        viewModel.loadCropImage(croppedBitmap)
    } ?: return
    activity.finishWithResult(savedUri, "crop")
}
