/*
 * Renders the export image at the given strengths and writes it to a file, returning its Uri or
 * null. It builds fresh acne and whitening filters from the masks in acneMaskFlow's LoadedState
 * and chains them in the preview's order. It then applies them through GPUImage to the bitmap
 * loaded from uiState2's Uri and saves the result via bitmapHandler.
 */
package ai.skin

import android.net.Uri
import core.AppContext
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import java.io.File
import jp.co.cyberagent.android.gpuimage.GPUImage
import prefs.AppPrefs
import ixvelio.app.remove.IxveLioApplication

class SaveAiSkinImageCoroutine(
    private val viewModel: AiSkinViewModel,
    private val firstStrength: Float,
    private val secondStrength: Float
) {
    suspend fun save(): Uri? {
        try {
            val app = IxveLioApplication.instance
            // The saved-image counter goes up before any check, so it also grows for exports that
            // later return null.
            val count = AppPrefs.getInt(AppContext.get(), "SAVED_AI_SKIN_IMAGE_COUNT") + 1
            AppPrefs.putInt(AppContext.get(), count, "SAVED_AI_SKIN_IMAGE_COUNT")

            // Without a LoadedState or an acne mask there is nothing to render. The method returns
            // null, and SaveAiSkinCoroutine then reports ErrorResult.
            val loaded = viewModel.acneMaskFlow.value as? LoadedState ?: return null
            val acneMask = loaded.acneMask ?: return null

            val acneFilter = OverlayBlendFilter()
            acneFilter.setMaskBitmap(acneMask)
            acneFilter.setDegree(firstStrength, acneFilter.degreeLocation)

            val whiteningMask = (viewModel.acneMaskFlow.value as? LoadedState)?.whiteningMask
            var whiteningFilter: WhiteningFilter? = null
            if (whiteningMask != null) {
                whiteningFilter = WhiteningFilter()
                whiteningFilter.setMaskBitmap(whiteningMask)
                whiteningFilter.setDegree(secondStrength, whiteningFilter.degreeLocation)
            }

            val filter = if (whiteningFilter != null) {
                GPUImageFilterGroup(listOf(whiteningFilter, acneFilter))
            } else {
                GPUImageFilterGroup(listOf(acneFilter))
            }

            val bitmapHandler = viewModel.bitmapHandler
            val imageUri = viewModel.uiState2.value as Uri
            val bitmap = bitmapHandler.loadBitmap(imageUri) ?: return null
            val processor = GPUImage(viewModel.context)
            processor.setFilter(filter)
            // The true argument lets GPUImage recycle the loaded source bitmap, and deleteImage
            // then releases the processor's image.
            val resizedBitmap = processor.getBitmapWithFilterApplied(bitmap, true)
            processor.deleteImage()

            return bitmapHandler.saveBitmap(resizedBitmap)?.let { outDir ->
                Uri.fromFile(File(outDir))
            }
        } catch (e: Exception) {
            return null
        }
    }
}
