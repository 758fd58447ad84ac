package ui.binding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding

/** The views of a graphic cell (layout editor_sub_menu_graphic_item_view): its pro badge and its image. */
class GraphicItemBinding(
    private val rootView: View,
    @JvmField val imPro: ImageView,
    @JvmField val image: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
