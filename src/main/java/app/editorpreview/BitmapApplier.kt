/*
 * Routes a finished bitmap to one of two preview targets, and can be passed anywhere a (Bitmap) ->
 * Unit callback is expected.
 */
package app.editorpreview

import android.graphics.Bitmap
import ixvelio.app.remove.screen.photoeditor.view.EditorGraphicView
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

class BitmapApplier(
    private val activity: EditorPreviewActivity,
    private val targetId: Int,
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        // Only 0 picks previewView; every other id goes to graphicView, which is cast to
        // EditorGraphicView.
        when (targetId) {
            0 -> activity.getBinding().previewView.setImage(bitmap)
            else -> (activity.getBinding().previewView.binding.graphicView as EditorGraphicView).setBitmap(bitmap)
        }
    }
}
