/*
 * Loads the bitmap at photoPath into uiState, where the result may be null, and stores the path in
 * tempFilePath.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.update

internal suspend fun EditBackgroundViewModel.loadImage(photoPath: String) {
    val bitmap = handle.loadBitmap(photoPath) as android.graphics.Bitmap?
    uiState.update {
        it.copy(editBitmap = bitmap)
    }

    this.tempFilePath = photoPath
}
