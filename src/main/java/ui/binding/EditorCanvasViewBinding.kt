package ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The views of editor_canvas_view: GPU image, graphic layer, original-image overlay and mask. */
class EditorCanvasViewBinding(
    private val rootView: View,
    @JvmField val editorCanvas: View,
    @JvmField val graphicView: View,
    @JvmField val imOrigin: View,
    @JvmField val mask: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
