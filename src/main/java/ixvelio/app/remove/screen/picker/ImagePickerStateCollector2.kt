package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import editor.state.PickState
import editor.state.Success

/**
 * Only a Success waits for pendingPurchaseData to emit null; every other state goes straight to
 * the router.
 */
internal suspend fun ImagePickerActivity.collectPickState(pickState: PickState) {
    if (pickState is Success) {
        // A picked image is only routed once the view model's pending state allows it
        viewModel.pendingPurchaseData.filter { it == null }.first()
    }
    router.handlePickupState(pickState)
}
