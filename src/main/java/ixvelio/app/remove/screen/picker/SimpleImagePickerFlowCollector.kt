package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.flow.collectLatest

internal suspend fun SimpleImagePickerActivity.collectUiState() {
    // collectLatest cancels an unfinished render when a newer ui state arrives.
    viewModel.uiState.collectLatest {
        renderUiState(it)
    }
}
