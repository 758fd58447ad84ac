/*
 * Waits 100 ms, then stores the new blur value in uiState.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun EditBackgroundViewModel.updateBlur(blur: Float) {
    delay(100L)
    uiState.update {
        it.copy(blur = blur)
    }
}
