/*
 * Binds the cut-out editor's layout: the navigation and undo/redo buttons, the brush canvas, a
 * minimap, the tool tabs and the brush size controls. A separate one-view binding covers a single
 * tab title. Both inflate with no parent, and views are found with requireViewById, so a missing
 * id throws at once instead of leaving a null field.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.cutout.editor.BrushEditorView
import ixvelio.app.remove.melvovan.screen.cutout.editor.CutoutTabs

/** The views of activity_cutout_editor. */
class EditorBinding(
    private val rootView: View,
    @JvmField val backButton: ImageView,
    @JvmField val closeButton: ImageView,
    @JvmField val compareButton: ImageView,
    @JvmField val undoButton: ImageView,
    @JvmField val redoButton: ImageView,
    @JvmField val editorView: BrushEditorView,
    @JvmField val minimap: ImageView,
    @JvmField val tabs: CutoutTabs,
    @JvmField val brushSlider: Slider,
    @JvmField val brushSize: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EditorBinding {
            // inflate(resource, null) attaches nothing and leaves the root without layout
            // parameters from a parent.
            val root = inflater.inflate(R.layout.activity_cutout_editor, null)
            return EditorBinding(
                root, root.requireViewById(R.id.back_button), root.requireViewById(R.id.close_button),
                root.requireViewById(R.id.compare_button), root.requireViewById(R.id.undo_button),
                root.requireViewById(R.id.redo_button), root.requireViewById(R.id.editor_view), root.requireViewById(R.id.minimap),
                root.requireViewById(R.id.tabs), root.requireViewById(R.id.brush_slider), root.requireViewById(R.id.brush_size)
            )
        }
    }
}

/** A tab title (tab_title). */
class TabTitleBinding(private val rootView: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The root of tab_title must itself be a TextView, or the cast throws a
         * ClassCastException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = TabTitleBinding(inflater.inflate(R.layout.tab_title, null) as TextView)
    }
}
