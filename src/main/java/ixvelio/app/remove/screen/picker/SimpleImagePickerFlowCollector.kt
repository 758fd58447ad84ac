package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.flow.collectLatest

internal suspend fun SimpleImagePickerActivity.collectUiState() {
    // collectLatest cancels an unfinished render when a newer ui state arrives.
    viewModel.uiState.collectLatest {
        renderUiState(it)
    }
}

/** Shows a picker state: album list, title, and the chosen album's photos (SimpleImagePickerAlbumUpdater). */
internal fun SimpleImagePickerActivity.renderUiState(state: ImagePickerUiModel) {
    SimpleImagePickerAlbumUpdater(this, null).invoke(state, null)
}
