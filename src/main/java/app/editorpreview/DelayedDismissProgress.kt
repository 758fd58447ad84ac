/*
 * Waits half a second, then dismisses the progress indicator that progressHost finds under
 * progressKey; nothing happens if none is found.
 */
package app.editorpreview

import ixvelio.app.remove.screen.preview.EditorPreviewActivity

class DelayedDismissProgress(
    private val activity: EditorPreviewActivity,
    private val progressKey: Int?
) {
    suspend fun run() {
        kotlinx.coroutines.delay(500L)
        activity.getBinding().progressHost.findProgress(progressKey)?.dismiss()
    }
}
