/*
 * Feeds the view model's template load states to an EditorPreviewUpdater for the activity.
 */
package app.editorpreview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

class ActionFlowCollector(private val activity: EditorPreviewActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = activity.viewModel.templateState
        val updater = EditorPreviewUpdater(activity, 2)
        // collectLatest cancels the work on an older state as soon as a newer one arrives.
        flow.collectLatest(updater)
    }
}
