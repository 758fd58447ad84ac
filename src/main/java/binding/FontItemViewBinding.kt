package binding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The views of a font row (layout font_item_view): its card and the sample text. */
class FontItemViewBinding(
    @JvmField val rootView: View,
    @JvmField val card: View,
    @JvmField val text: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
