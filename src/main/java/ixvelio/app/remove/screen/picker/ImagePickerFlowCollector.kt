/*
 * Hands each progress state to collectPickState; a newer state cancels unfinished handling of the
 * older one.
 */
package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ImagePickerActivity.collectProgress() {
    viewModel.delegate.progressFlow.collectLatest {
        collectPickState(it)
    }
}
