/*
 * Runs restyle screen events as coroutines in the view model scope, either loading the style list
 * or restyling the original photo. State is read and replaced through state and setState, which
 * cast uiState to RestyleUIState. A restyle tries the per-style cache first. Otherwise it uploads
 * the original file; a returned image is decoded and written to a temp file on the IO dispatcher,
 * then its path is cached and shown.
 */
package restyle

import androidx.lifecycle.viewModelScope
import app.media.editor.BitmapLoader
import app.util.safeApiCall
import form.FormFields
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import upload.PartFactory
import util.Utils

/** Handles what the screen asks: the styles, or the photo redone in a style. */
fun RestyleViewModel.onEvent(event: RestyleEvent) {
    when (event) {
        is GetEffects -> viewModelScope.launch { loadStyles() }
        is Restyle -> viewModelScope.launch { restyle(event.styleName) }
    }
}

private fun RestyleViewModel.state() = uiState.value as RestyleUIState

private fun RestyleViewModel.setState(block: (RestyleUIState) -> RestyleUIState) =
    uiState.update { block(it as RestyleUIState) }

private suspend fun RestyleViewModel.loadStyles() {
    when (val result = safeApiCall { preferenceStore.restyleStyles() }) {
        is CustomResult.Success -> setState { RestyleUIState.copy(it, null, null, null, result.data, false, null, 247) }
        is CustomResult.Error -> handleErrorResult(result)
    }
}

/**
 * The photo in [styleName], from the cache when it was made before; the result is kept in a file
 * and shown. A failed call keeps the photo as it was and records the error code.
 */
private suspend fun RestyleViewModel.restyle(styleName: String) {
    // On a cache hit the stored path is shown at once, with no network call and pendingStyle left
    // unchanged.
    val cached = cache[styleName] as String?
    if (cached != null) {
        setState { RestyleUIState.copy(it, null, cached, styleName, null, false, null, 9) }
        return
    }
    pendingStyle = styleName
    setState { RestyleUIState.copy(it, null, null, null, null, true, R.string.restyle_processing, 159) }
    val original = File(state().originalImagePath)
    val result = safeApiCall { preferenceStore.restyle(PartFactory.create(original, "input_image"), FormFields.of("style", styleName)) }
    // Cleared as soon as the call returns, whether it succeeded or not.
    pendingStyle = null
    // Null when the result is not a Success, has no output image, or decoding or saving gives
    // null.
    val path = (result as? CustomResult.Success)?.data?.outputImage?.let { image ->
        withContext(Dispatchers.IO) {
            Utils.decodeImage(image)?.let { bitmapHandler.saveBitmap(it, BitmapLoader.createTempFilePath()) }
        }
    }
    if (path != null) {
        cache[styleName] = path
        setState { RestyleUIState.copy(it, null, path, styleName, null, false, null, 9) }
    } else {
        // A Success whose image could not be decoded or saved still records GENERIC_ERROR.
        val code = (result as? CustomResult.Error)?.errorCode ?: CustomResult.GENERIC_ERROR
        setState {
            RestyleUIState(it.originalImagePath, it.restyledImagePath, it.selectedStyle, it.availableStyles, it.saved, false, null, code)
        }
        if (result is CustomResult.Error) handleErrorResult(result)
    }
}
