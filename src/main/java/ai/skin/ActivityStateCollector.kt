/*
 * Collects the view model's uiState2 flow with collectLatest and hands each value to a
 * SelectedImageCollector built for this activity.
 */
package ai.skin

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.aiskin.AiSkinActivity

class ActivityStateCollector(private val activity: AiSkinActivity) {
    suspend fun collect() {
        val flow = activity.getViewModel().uiState2
        val collector = SelectedImageCollector(activity, null)
        @Suppress("UNCHECKED_CAST")
        flow.collectLatest(collector as suspend (Any?) -> Unit)
    }
}
