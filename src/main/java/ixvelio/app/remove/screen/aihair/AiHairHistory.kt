package ixvelio.app.remove.screen.aihair

import kotlinx.coroutines.flow.update

/** Shows the image before the current one in the history (undo). */
fun AiHairViewModel.undo() = state.update { step(it, -1) }

/** Shows the image after the current one in the history (redo). */
fun AiHairViewModel.redo() = state.update { step(it, 1) }

/** Back to the photo: no style, no result shown (the history stays for redo). */
fun AiHairViewModel.reset() = state.update { it.copy(selectedStyle = null, currentImage = null, previewBitmap = null) }

private fun step(state: AiHairState, by: Int): AiHairState {
    val index = state.history.indexOf(state.currentImage) + by
    return if (index in state.history.indices) state.copy(currentImage = state.history[index]) else state
}

/** The premium state and today's uses, again (back from the premium screen). */
fun AiHairViewModel.refresh() = refreshAll()
