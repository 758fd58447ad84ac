package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import android.graphics.Rect
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Crops the photo and its mask to [rect] (in the photo's pixels), writes both ("edit_bitmap",
 * "mask_bitmap") and puts the results in the crop state.
 */
class CropImageAction(
    private val rect: Rect,
    private val viewModel: CropViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val source = TextLoadTask(viewModel).invoke() ?: return
        val mask = SecondTextLoadTask(viewModel).invoke()?.let { Bitmap.createScaledBitmap(it, source.width, source.height, true) }
        val cropped = CropBitmapTask(viewModel, source, rect).invoke() ?: return
        val croppedMask = mask?.let { CropBitmapCopyTask(viewModel, it, rect).invoke() }
        val path = EditBitmapTask(viewModel, cropped).invoke()
        val maskPath = croppedMask?.let { MaskBitmapTask(viewModel, it).invoke() }
        // Mask 65 keeps the ratios and the progress, and sets the rest.
        viewModel.uiState.value = CropUiModel.copy(viewModel.uiState.value as CropUiModel, null, cropped, croppedMask, rect, path, maskPath, null, 65)
    }
}
