/*
 * Feeds the view model's toolbarState flow to collectWith, using an EditorPreviewUpdater built
 * with the activity and the value 5.
 */
package app.editorpreview

import flowext.collectWith
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

class ObserveOverlayState(
    private val activity: EditorPreviewActivity
) {
    suspend fun run() {
        val flow = activity.getViewModel().toolbarState
        val collector = EditorPreviewUpdater(activity, 5)
        collectWith(flow, collector)
    }
}
