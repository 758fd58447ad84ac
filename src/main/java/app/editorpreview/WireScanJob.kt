/*
 * Asks the repository to erase wires in the image being edited and stores the suggestion. Unlike
 * the text scan, it runs no local detection and no network check first. A success stores the
 * returned session id, the wire result and a cleared loading message, and sets scanStatus. An
 * error is reported through emitError and opens the no-internet dialog.
 */
package app.editorpreview

import app.removeobject.AutoAiOption
import app.dalletia.DalleTia
import imaging.ImageUtils
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

class WireScanJob(private val viewModel: EditorPreviewViewModel) {

    suspend fun run() {
        viewModel.previewState.update { it.copy(loadingMessage = R.string.remove_wire_scanning_message, showNoInternetDialog = false) }
        val uri = viewModel.uiState.value.editingUri
        viewModel.prepareScan(uri)
        val eraseSessionId = viewModel.previewState.value.eraseSessionId
        val response = viewModel.repository.eraseWire(eraseSessionId)
        handleResult(response)
    }

    private suspend fun handleResult(result: CustomResult<*>) {
        if (result is CustomResult.Success<*>) {
            val data = result.data as DalleTia
            val wireResult = if (data.detected) {
                val base64 = data.imageBase64
                // A null or empty base64 string gives a null bitmap, but the raw string is kept.
                val decoded = if (!base64.isNullOrEmpty()) ImageUtils.decodeBase64Bitmap(viewModel.context, base64) else null
                DetectedResult(decoded, data.imageBase64)
            } else {
                NoDetection
            }
            viewModel.previewState.update { it.copy(eraseSessionId = data.sessionId, wireResult = wireResult, loadingMessage = null) }
            // A miss sets NO_WIRE_DETECTED, not the text status.
            viewModel.scanStatus.update { if (data.detected) ScanStatus.SUGGESTION_FOUND else ScanStatus.NO_WIRE_DETECTED }
        } else if (result is CustomResult.Error) {
            viewModel.emitError(result.errorCode, AutoAiOption.INSTANCE)
            viewModel.previewState.update { it.copy(loadingMessage = null, showNoInternetDialog = true) }
        }
    }
}
