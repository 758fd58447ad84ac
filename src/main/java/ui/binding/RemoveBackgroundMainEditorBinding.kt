/*
 * Holds the views of the remove-background editor fragment: the brush image, the brush size
 * control and its slider, erase and restore, undo, redo and next. The companion's inflate method
 * inflates fragment_remove_background_main_editor against an optional parent without attaching it.
 * It then resolves each view with requireViewById and passes them in constructor order.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.customview.BrushImageView

/** The views of fragment_remove_background_main_editor. */
class RemoveBackgroundMainEditorBinding(
    private val rootView: View,
    @JvmField val brushImageView: BrushImageView,
    @JvmField val brushSize: View,
    @JvmField val slider: Slider,
    @JvmField val erase: View,
    @JvmField val restore: View,
    @JvmField val undo: View,
    @JvmField val redo: View,
    @JvmField val next: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): RemoveBackgroundMainEditorBinding {
            // attachToRoot is false, so the layout's own root is returned, and a non-null parent
            // only supplies its layout parameters.
            val root = inflater.inflate(R.layout.fragment_remove_background_main_editor, parent, false)
            // requireViewById throws IllegalArgumentException for a missing id, so a broken layout
            // fails here rather than on first use.
            return RemoveBackgroundMainEditorBinding(
                root, root.requireViewById(R.id.brush_image_view), root.requireViewById(R.id.brush_size),
                root.requireViewById(R.id.slider), root.requireViewById(R.id.erase), root.requireViewById(R.id.restore),
                root.requireViewById(R.id.undo), root.requireViewById(R.id.redo), root.requireViewById(R.id.next)
            )
        }
    }
}
