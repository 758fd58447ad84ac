package ui.binding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerImageView

/** The views of layout view_layer_wrapper: a layer's images (main, outline, shadow) and its replace hint. */
class ViewLayerWrapperBinding(
    private val rootView: View,
    @JvmField val main: LayerImageView,
    @JvmField val outline: LayerImageView,
    @JvmField val shadow: LayerImageView,
    @JvmField val tapToReplace: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
