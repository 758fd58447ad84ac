/*
 * Pushes the view model's menu items into the bottom menu's adjust view through a
 * ViewUpdateCollector.
 */
package app.editorpreview

import collectors.ViewUpdateCollector
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

class MenuAdjustCollector(private val activity: EditorPreviewActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = activity.viewModel.menuItems
        val updater = ViewUpdateCollector(activity.binding.bottomMenu.menuAdjust, 2)
        // Plain collect runs each emission to the end, in order, without cancelling earlier ones.
        flow.collect(updater)
    }
}
