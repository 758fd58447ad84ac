/*
 * A suspend function object that passes its StoreRequest to the view model's preferenceStore and
 * returns the result of process.
 */
package ixvelio.app.remove.screen.skywizard

import store.StoreRequest

class SkyWizardSuspendTask(
    private val viewModel: SkyWizardViewModel,
    private val request: StoreRequest,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? = viewModel.preferenceStore.process(request)
}
