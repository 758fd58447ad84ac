/*
 * Feeds the view model's detectionState flow to collectWith, using an EditorPreviewUpdater built
 * with the activity and the value 6.
 */
package app.editorpreview

import flowext.collectWith
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

class ObserveDetectionState(
    private val activity: EditorPreviewActivity
) {
    suspend fun run() {
        val flow = activity.getViewModel().detectionState
        val collector = EditorPreviewUpdater(activity, 6)
        collectWith(flow, collector)
    }
}
