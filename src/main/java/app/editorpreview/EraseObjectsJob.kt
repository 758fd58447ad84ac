/*
 * Runs text or wire removal on the current source image. It reads the scanned mask that matches
 * the selected service and sends it through EraseObjectsCall on the IO dispatcher. It then saves
 * the returned bitmap through SaveImageCall and makes the saved file the new image source. While
 * this runs, loadingMessageRes in previewState shows progress. On success the matching erase state
 * moves to RemovedState, and on a failed call or a failed save hasError is set instead.
 */
package app.editorpreview

import android.net.Uri
import editor.ErrorSource
import editor.ImageQuality
import erase.EraseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import repository.EraseObjectsCall
import repository.SaveImageCall
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import util.isPresent

class EraseObjectsJob(
    private val viewModel: EditorPreviewViewModel
) {
    suspend fun run() {
        // Without a source image nothing is sent: error code 1600 is reported under REMOVE_OBJECTS
        // and the loading message is never set.
        if (!isPresent(viewModel.sourceUri)) {
            viewModel.showError(1600, ErrorSource.REMOVE_OBJECTS)
            return
        }

        viewModel.previewState.update {
            it.copy(
                loadingMessageRes = R.string.popup_loading_remove_objects
            )
        }

        val service = viewModel.editorState.value.selectedService
        // A mask is sent only when its state is ScannedState, the mask is non-empty and the
        // service matches, so at most one of textMask and wireMask is non-null.
        val textMask = (viewModel.previewState.value.textEraseState as? ScannedState)?.mask
            ?.takeIf { it.isNotEmpty() && service == "remove_text" }
        val wireMask = (viewModel.previewState.value.wireEraseState as? ScannedState)?.mask
            ?.takeIf { it.isNotEmpty() && service == "remove_wire" }
        val sessionId = viewModel.previewState.value.eraseSessionId ?: ""

        val result = withContext(Dispatchers.IO, EraseObjectsCall(
                sessionId,
                null,
                viewModel.exportContext,
                null,
                null,
                textMask,
                wireMask,
                false,
                sessionId,
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                null,
            )) as CustomResult

        if (result is CustomResult.Success) {
            val editedImage = (result.data as EraseResult).response.editedImage
            val erasedMask = editedImage?.mask ?: ""
            val erasedBitmap = (result.data as EraseResult).bitmap
            val layers = listOf(erasedMask)
            val outputUri = withContext(Dispatchers.IO, SaveImageCall(
                    viewModel.exportContext,
                    erasedBitmap,
                    layers,
                    ImageQuality.BEST,
                    null,
                    null,
                )) as Uri?
            if (outputUri != null) {
                viewModel.setImageSource(outputUri, service)
                if (service == "remove_text") {
                    viewModel.previewState.update { it.copy(textEraseState = RemovedState.INSTANCE, loadingMessageRes = null) }
                } else {
                    viewModel.previewState.update { it.copy(wireEraseState = RemovedState.INSTANCE, loadingMessageRes = null) }
                }
                return
            }
        } else if (result is CustomResult.Error) {
            viewModel.showError(result.errorCode, ErrorSource.REMOVE_OBJECTS)
        } else {
            return
        }

        // Reached after an Error result, or when saving returned a null Uri; it clears the loading
        // message and flags the error.
        viewModel.previewState.update { it.copy(loadingMessageRes = null, hasError = true) }
    }
}
