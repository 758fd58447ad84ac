/*
 * Collects the view model's events and handles each one in a new coroutine launched on the given
 * scope.
 */
package ixvelio.app.remove.screen.removebg.crop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CropEventCollector(val fragment: CropImageFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Launching keeps collectLatest from cancelling a handleEvent still running when the next
        // event arrives, so several handlers can run at once.
        fragment.viewModel().events.collectLatest { scope.launch { fragment.handleEvent(it) } }
    }
}
