/*
 * Gives the background editor fragment typed access to its buttons, preview, tabs, background
 * list, slider with its label, banner and blocking view. inflate takes the container and attach
 * flag from its caller, casts the root to ConstraintLayout and resolves each view with
 * requireViewById. The read-only aliases below return the same view objects under other names.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SaveButtonView
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundView

/** The views of fragment_edit_background (the background editor). */
class FragmentEditBackgroundBinding(
    private val rootView: ConstraintLayout,
    @JvmField val back: ImageView,
    @JvmField val save: SaveButtonView,
    @JvmField val undo: ImageView,
    @JvmField val redo: ImageView,
    @JvmField val preview: EditBackgroundView,
    @JvmField val tabLayout: TabLayout,
    @JvmField val rvBackground: EpoxyRecyclerView,
    @JvmField val sliderLabel: TextView,
    @JvmField val slider: Slider,
    @JvmField val magicCutBanner: View,
    @JvmField val blockView: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    // Other names the editor's files use for the same views.
    val undoButton get() = undo
    val redoButton get() = redo
    val saveButton get() = save
    /**
     * vSnapPad and backgroundView both return preview, so all three names refer to one
     * EditBackgroundView.
     */
    val vSnapPad get() = preview
    val backgroundView get() = preview

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEditBackgroundBinding {
            // Passing the parent lets the root's XML layout parameters be resolved against it even
            // when attachToParent is false.
            val root = inflater.inflate(R.layout.fragment_edit_background, parent, attachToParent) as ConstraintLayout
            return FragmentEditBackgroundBinding(
                root, root.requireViewById(R.id.back), root.requireViewById(R.id.save), root.requireViewById(R.id.undo),
                root.requireViewById(R.id.redo), root.requireViewById(R.id.preview), root.requireViewById(R.id.tab_layout),
                root.requireViewById(R.id.rv_background), root.requireViewById(R.id.slider_label), root.requireViewById(R.id.slider),
                root.requireViewById(R.id.magic_cut_banner), root.requireViewById(R.id.block_view)
            )
        }
    }
}
