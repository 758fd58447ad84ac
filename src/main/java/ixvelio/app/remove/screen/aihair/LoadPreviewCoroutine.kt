/*
 * Runs one hair-style generation for the view model. It checks that the picked photo's file
 * exists, marks the state as loading, and uploads the photo with the style id and a fixed
 * strength. It then decodes the returned image into a temp file and appends it to the history as
 * the shown result. A missing input file sends CloseError and leaves the state as it was. Each
 * later failure clears loading and shows retry. The extension function at the end stores the
 * quota.
 */
package ixvelio.app.remove.screen.aihair

import app.media.editor.BitmapLoader
import app.util.safeApiCall
import form.FormFields
import ixvelio.app.remove.R
import ixvelio.app.remove.data.AIHairStyle
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ImageResultResponse
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import upload.PartFactory
import util.Utils

/**
 * Makes the picked photo over in [style] on the server. The result is written to a file, added to
 * the history and shown; the refresh tooltip follows the first result.
 */
class LoadPreviewCoroutine(
    private val viewModel: AiHairViewModel,
    private val style: AIHairStyle,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.state
        val originalPath = state.value.originalPath
        // Checked before loading is set, so a missing file never leaves the loading step shown.
        if (!File(originalPath).exists()) {
            viewModel.sendError(CloseError)
            return
        }
        state.update { it.copy(loading = AiHairLoading(R.string.ai_hair_processing), showRetry = false) }
        val result = safeApiCall {
            ProcessImageCoroutine(
                viewModel,
                PartFactory.create(File(originalPath), "image"),
                FormFields.of("style", style.styleId),
                FormFields.of("strength", "1.0"),
            )
        }
        when (result) {
            is CustomResult.Success -> {
                // Decoding and saving run on the IO dispatcher. A missing output image, a failed
                // decode or a null path from saveBitmap all give null here.
                val path = withContext(Dispatchers.IO) {
                    (result.data as ImageResultResponse).outputImage
                        ?.let { Utils.decodeImage(it) }
                        ?.let { viewModel.bitmapHandler.saveBitmap(it, BitmapLoader.createTempFilePath()) }
                }
                if (path == null) {
                    state.update { it.copy(loading = null, showRetry = true) }
                    return
                }
                val image = AiHairImage(path)
                // With history [a, b, c] and b shown, indexOf gives 1, so [a, b] is kept and the
                // new result d makes [a, b, d]. With nothing shown, indexOf is -1, take(0) keeps
                // nothing, and the history becomes [d].
                state.update {
                    val current = it
                    // A new result drops the results that were undone.
                    val kept = current.history.take(current.history.indexOf(current.currentImage) + 1)
                    current.copy(history = kept + image, currentImage = image)
                }
                AiHairViewModel.dismissDialog(viewModel)
            }
            is CustomResult.Error -> {
                state.update { it.copy(loading = null, showRetry = true) }
                viewModel.handleErrorResult(result)
            }
        }
    }
}

/** The remaining uses of the tool, shown on the quota view. */
fun AiHairViewModel.onInputChanged(quota: Any?) {
    // The cast accepts only an Int or null; any other value throws ClassCastException.
    state.update { it.copy(quota = quota as Int?) }
}
