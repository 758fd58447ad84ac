/*
 * Collects the sky wizard view model's uiState with an EffectCollector for the activity;
 * collectLatest cancels unfinished handling when a newer state arrives.
 */
package ixvelio.app.remove.screen.skywizard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ObserveEffectsCoroutine(
    private val activity: SkyWizardActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.let { viewModel ->
            viewModel.uiState.collectLatest(EffectCollector(activity))
        }
    }
}
