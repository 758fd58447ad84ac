/*
 * Collects the view model's whiteningMaskFlow with collectLatest and passes each save state to a
 * kind-1 AiSkinUiStateHandler.
 */
package ai.skin

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.aiskin.AiSkinActivity

class ExportStateCollector(private val activity: AiSkinActivity) {
    suspend fun collect() {
        val flow = activity.getViewModel().whiteningMaskFlow
        val handler = AiSkinUiStateHandler(activity, kind = 1)
        flow.collectLatest(handler::emit)
    }
}
