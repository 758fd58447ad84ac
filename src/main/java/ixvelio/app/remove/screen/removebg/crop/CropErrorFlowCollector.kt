/*
 * Forwards each error from the view model's errors flow to a CropErrorHandlerRef bound to the
 * fragment; collectLatest cancels handling still suspended when a newer error arrives.
 */
package ixvelio.app.remove.screen.removebg.crop

import kotlinx.coroutines.flow.collectLatest

class CropErrorFlowCollector(val fragment: CropImageFragment) {
    suspend operator fun invoke() {
        fragment.viewModel().errors.collectLatest(CropErrorHandlerRef(fragment)::invoke)
    }
}
