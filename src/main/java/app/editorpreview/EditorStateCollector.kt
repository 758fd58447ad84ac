/*
 * Feeds the view model's editor UI states to an EditorPreviewUpdater for the activity.
 */
package app.editorpreview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

class EditorStateCollector(private val activity: EditorPreviewActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = activity.viewModel.editorState
        val updater = EditorPreviewUpdater(activity, 4)
        // collectLatest drops an unfinished update once a newer editor state arrives.
        flow.collectLatest(updater)
    }
}
