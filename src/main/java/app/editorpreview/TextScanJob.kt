/*
 * Scans the image being edited for text and stores what the server suggests. run shows a scanning
 * message, prepares the scan and first runs local text detection on the cached bitmap. Only when
 * that finds text and the network is up does it ask the repository to erase text for the current
 * erase session. handleResult then writes the session id, the text result and the cleared loading
 * message into previewState, and sets scanStatus.
 */
package app.editorpreview

import app.removeobject.AutoAiOption
import app.dalletia.DalleTia
import imaging.ImageUtils
import kotlinx.coroutines.flow.update
import network.NetworkUtils
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

class TextScanJob(private val viewModel: EditorPreviewViewModel) {

    suspend fun run() {
        // A dialog left over from an earlier failure is hidden while the new scan runs.
        viewModel.previewState.update { it.copy(loadingMessage = R.string.remove_text_scanning_message, showNoInternetDialog = false) }
        val uri = viewModel.uiState.value.editingUri
        viewModel.prepareScan(uri)
        val cacheBitmap = viewModel.bitmapHandler.cachedBitmap()
        val detectionSuccess = viewModel.runTextDetection(cacheBitmap)
        // A local miss ends the scan with NoDetection and NO_TEXT_DETECTED, before any network
        // check or request.
        if (!detectionSuccess) {
            viewModel.previewState.update { it.copy(textResult = NoDetection, loadingMessage = null) }
            viewModel.scanStatus.update { ScanStatus.NO_TEXT_DETECTED }
            return
        }
        if (!NetworkUtils.isNetworkAvailable(viewModel.context)) {
            // When offline, no request is sent and scanStatus keeps its old value.
            viewModel.previewState.update { it.copy(loadingMessage = null, showNoInternetDialog = true) }
            return
        }
        val sessionId = viewModel.previewState.value.eraseSessionId
        val response = viewModel.repository.eraseText(sessionId)
        handleResult(response)
    }

    private suspend fun handleResult(result: CustomResult<*>) {
        if (result is CustomResult.Success<*>) {
            // The payload must be a DalleTia; the cast throws otherwise.
            val data = result.data as DalleTia
            val textResult = if (data.detected) {
                val base64 = data.imageBase64
                // A null or empty base64 string gives a null bitmap, but the raw string is still
                // kept in the result.
                val bitmap = if (!base64.isNullOrEmpty()) ImageUtils.decodeBase64Bitmap(viewModel.context, base64) else null
                DetectedResult(bitmap, data.imageBase64)
            } else {
                NoDetection
            }
            // The returned session id replaces the stored one, so the next erase request sends it.
            viewModel.previewState.update { it.copy(eraseSessionId = data.sessionId, textResult = textResult, loadingMessage = null) }
            viewModel.scanStatus.update { if (data.detected) ScanStatus.SUGGESTION_FOUND else ScanStatus.NO_TEXT_DETECTED }
        } else if (result is CustomResult.Error) {
            viewModel.emitError(result.errorCode, AutoAiOption.INSTANCE)
            viewModel.previewState.update { it.copy(loadingMessage = null, showNoInternetDialog = true) }
        }
    }
}
