/*
 * Feeds the view model's sticker pages to an EditorPreviewUpdater for the activity.
 */
package app.editorpreview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

class PreviewStateCollector(private val activity: EditorPreviewActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = activity.viewModel.stickerItems
        val updater = EditorPreviewUpdater(activity, 3)
        // collectLatest abandons an update that is still running when a newer list of pages
        // arrives.
        flow.collectLatest(updater)
    }
}
