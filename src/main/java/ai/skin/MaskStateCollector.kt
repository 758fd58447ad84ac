/*
 * Collects the view model's acneMaskFlow with collectLatest and passes each mask state to a kind-0
 * AiSkinUiStateHandler.
 */
package ai.skin

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.aiskin.AiSkinActivity

class MaskStateCollector(private val activity: AiSkinActivity) {
    suspend fun collect() {
        val flow = activity.getViewModel().acneMaskFlow
        val handler = AiSkinUiStateHandler(activity, kind = 0)
        flow.collectLatest(handler::emit)
    }
}
