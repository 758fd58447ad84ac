/*
 * Holds the sky wizard screen's ConstraintLayout root and its editing controls, sliders,
 * background list and bottom bar. The binding is built by inflating the layout or by wrapping a
 * root that is already inflated. inflate always hands its result to bind, which looks up every
 * child by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.screen.skywizard.SkyWizardEditorView

/** Views of activity_sky_wizard (SkyWizardActivity). */
class SkyWizardActivityBinding(
    private val rootView: ConstraintLayout,
    @JvmField val toolbar: View,
    @JvmField val actionButton: View,
    @JvmField val undoButton: View,
    @JvmField val redoButton: View,
    @JvmField val compareButton: View,
    @JvmField val beforeAfterView: SkyWizardEditorView,
    @JvmField val filterLayout: View,
    @JvmField val filterCompareButton: View,
    @JvmField val primarySlider: Slider,
    @JvmField val secondarySlider: Slider,
    @JvmField val filterButton: View,
    @JvmField val backgroundRecyclerView: EpoxyRecyclerView,
    @JvmField val bottomBar: EditorBottomBar,
) : ViewBinding {
    /**
     * Returns the root that bind received, or the one that inflate created.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Inflates with a null parent and attachToRoot false, so the root is returned detached and
         * has no layout params from a container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SkyWizardActivityBinding = bind(inflater.inflate(R.layout.activity_sky_wizard, null, false))

        /**
         * The cast throws ClassCastException if the root is not a ConstraintLayout. Each !! throws
         * NullPointerException for a missing id, so a binding never has a null view. Each view's
         * type comes from its constructor parameter, so a view of the wrong type fails at
         * construction.
         */
        @JvmStatic
        fun bind(root: View) = SkyWizardActivityBinding(
            root as ConstraintLayout,
            root.findViewById(R.id.toolbar)!!,
            root.findViewById(R.id.actionButton)!!,
            root.findViewById(R.id.undoButton)!!,
            root.findViewById(R.id.redoButton)!!,
            root.findViewById(R.id.compareButton)!!,
            root.findViewById(R.id.beforeAfterView)!!,
            root.findViewById(R.id.filterLayout)!!,
            root.findViewById(R.id.filterCompareButton)!!,
            root.findViewById(R.id.primarySlider)!!,
            root.findViewById(R.id.secondarySlider)!!,
            root.findViewById(R.id.filterButton)!!,
            root.findViewById(R.id.backgroundRecyclerView)!!,
            root.findViewById(R.id.bottomBar)!!,
        )
    }
}
