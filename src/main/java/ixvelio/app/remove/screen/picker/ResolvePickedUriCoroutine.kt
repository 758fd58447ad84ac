/*
 * Turns a picked URI into pick states on the processor's pickState flow. Preview images succeed at
 * once with the same URI as both source and result. Other images pass through ProcessingPickImage,
 * then prepareImage on the IO dispatcher, then Success or ProcessPickFailed.
 */
package ixvelio.app.remove.screen.picker

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import editor.state.ProcessPickFailed
import editor.state.ProcessingPickImage
import editor.state.Success

internal suspend fun resolvePickedUri(uri: Uri, tempKey: String, imageLoader: ImageProcessor) {
    // Images coming from the editor preview are used as they are
    if (tempKey == "editor_preview") imageLoader.pickState.update { Success(uri, uri, tempKey) }
    else {
        imageLoader.pickState.update { ProcessingPickImage }
        val resultUri = withContext(Dispatchers.IO) { imageLoader.prepareImage(uri, tempKey) }
        // A null result from prepareImage counts as a failed pick.
        if (resultUri != null) imageLoader.pickState.update { Success(uri, resultUri, tempKey) }
        else imageLoader.pickState.update { ProcessPickFailed }
    }
}
