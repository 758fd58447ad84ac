/*
 * Maps inputFlow, drops consecutive duplicates and passes each new value to onInputChanged,
 * cancelling an unfinished call when a newer value arrives.
 */
package ixvelio.app.remove.screen.aihair

import flows.MappedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun ObserveStateCoroutine(viewModel: AiHairViewModel) {
    MappedFlow(viewModel.inputFlow, 9)
        .distinctUntilChanged()
        .collectLatest { viewModel.onInputChanged(it) }
}
