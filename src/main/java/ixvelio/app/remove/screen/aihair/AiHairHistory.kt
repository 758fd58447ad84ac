package ixvelio.app.remove.screen.aihair

import kotlinx.coroutines.flow.update

/** Back to the photo: no style, no result shown (the results made so far stay). */
fun AiHairViewModel.reset() = state.update { it.copy(selectedStyle = null, currentImage = null, previewBitmap = null) }

/** The premium state and today's uses, again (back from the premium screen). */
fun AiHairViewModel.refresh() = refreshAll()
