/*
 * Pairs the sky editor's FrameLayout root with its original-image view and sky layer view. It has
 * only bind, so it wraps a root that is already inflated.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.skywizard.SkyLayerView
import ixvelio.app.remove.screen.skywizard.SkyOriginalImageView

/** Views of sky_wizard_editor_view (SkyWizardEditorView). */
class SkyWizardEditorViewBinding(
    private val rootView: FrameLayout,
    @JvmField val imgOriginal: SkyOriginalImageView,
    @JvmField val skyWizardImageView: SkyLayerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * A non-FrameLayout root or a missing id throws here, rather than producing a partly
         * filled binding.
         */
        @JvmStatic
        fun bind(root: View) = SkyWizardEditorViewBinding(
            root as FrameLayout,
            root.findViewById(R.id.imgOriginal)!!,
            root.findViewById(R.id.skyWizardImageView)!!,
        )
    }
}
