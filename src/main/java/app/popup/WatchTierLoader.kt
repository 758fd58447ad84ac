/*
 * Passes each Int from viewModel.flow to a DiscountLabelUpdater, cancelling an unfinished run when
 * a newer value arrives.
 */
package app.popup

import kotlinx.coroutines.flow.collectLatest

internal suspend fun SelectTierSheet.loadWatchTier() {
    viewModel.flow.collectLatest(DiscountLabelUpdater(this, null) as suspend (Int) -> Unit)
}
