/*
 * Follows the view model state, keeps only backgroundType, drops consecutive repeats and hands
 * each new type to onBackgroundTypeChanged. collectLatest cancels a handler still running when a
 * newer type arrives.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class CollectBackgroundsJob(
    private val viewModel: EditBackgroundViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.state
        state.map { it.backgroundType }
            .distinctUntilChanged()
            .collectLatest { viewModel.onBackgroundTypeChanged(it) }
    }
}
