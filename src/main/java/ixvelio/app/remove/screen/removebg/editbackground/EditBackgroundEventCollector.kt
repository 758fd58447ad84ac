/*
 * Connects the fragment's views to three view-model flows. UI state and errors go to their own
 * collectors through collectLatest, so a newer value cancels work still running for an older one,
 * while history sizes switch the undo and redo buttons on or off.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.collectLatest

internal class EditBackgroundEventCollector(private val fragment: EditBackgroundFragment) {
    suspend fun collectUiState() {
        fragment.viewModel.uiState9.collectLatest(EditBackgroundStateCollector(fragment)::emit)
    }

    // Never returns: the history state flow does not complete
    suspend fun collectHistorySize() {
        fragment.viewModel.historySizeState.collect { (undo, redo) ->
            fragment.binding.undoButton.isEnabled = undo > 0
            fragment.binding.redoButton.isEnabled = redo > 0
        }
    }

    suspend fun collectErrors() {
        fragment.viewModel.errorState.collectLatest(EditBackgroundErrorObserver(fragment)::emit)
    }
}
