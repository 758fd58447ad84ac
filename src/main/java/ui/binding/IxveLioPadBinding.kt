package ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.brushview.SnapDrawingView

/** The views of view_ixvelio_pad: the photo and the drawing layer over it. */
class IxveLioPadBinding(
    private val rootView: FrameLayout,
    @JvmField val imageView: ImageView,
    @JvmField val drawingView: SnapDrawingView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    /** The drawing layer under the name the toolbar's undo and redo use: its strokes are undone first. */
    @JvmField val eraserView: SnapDrawingView = drawingView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): IxveLioPadBinding {
            val root = inflater.inflate(R.layout.view_ixvelio_pad, parent, false) as FrameLayout
            parent.addView(root)
            return IxveLioPadBinding(root, root.findViewById(R.id.image_view)!!, root.findViewById(R.id.drawing_view)!!)
        }
    }
}
