/*
 * Shows the original image from the view model's Uri for two seconds, then hides it; cancelling
 * during the delay leaves it visible.
 */
package app.editorpreview

import ixvelio.app.remove.screen.preview.EditorPreviewActivity

class ShowOriginalImageDelayed(
    private val activity: EditorPreviewActivity
) {
    suspend fun run() {
        activity.getBinding().previewView.setOriginalImage(activity.getViewModel().getUri())
        kotlinx.coroutines.delay(2000L)
        activity.getBinding().previewView.setOriginalImageVisible(false)
    }
}
