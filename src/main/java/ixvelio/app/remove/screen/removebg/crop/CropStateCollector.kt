/*
 * Passes each UI state from the view model to the fragment's render; if render suspends, a newer
 * state cancels it.
 */
package ixvelio.app.remove.screen.removebg.crop

import kotlinx.coroutines.flow.collectLatest

class CropStateCollector(val fragment: CropImageFragment) {
    suspend operator fun invoke() {
        fragment.viewModel().uiState.collectLatest { fragment.render(it) }
    }
}
