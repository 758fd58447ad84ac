package gesture

import app.remove.graphic.GraphicView

/** Hands a graphic's taps to the canvas that holds it ([kind] 1, the only one used). */
class ActionCallback(private val view: GraphicView, private val kind: Int) {

    fun onTap() {
        view.listener?.onGraphicClicked(view)
    }

    fun onDoubleTap() {
        view.listener?.onGraphicDoubleTapped(view)
    }
}
