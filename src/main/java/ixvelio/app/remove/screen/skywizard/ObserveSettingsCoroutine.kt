/*
 * Collects the sky wizard view model's isProcessing flow with a SettingsCollector; collectLatest
 * cancels unfinished handling when a newer value arrives.
 */
package ixvelio.app.remove.screen.skywizard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ObserveSettingsCoroutine(
    private val activity: SkyWizardActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.let { viewModel ->
            viewModel.isProcessing.collectLatest(SettingsCollector(activity))
        }
    }
}
