package ui.binding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of a gallery album chip (layout editor_sub_menu_item_gallery_category): its name; [kind] tells the cell's panel. */
class GalleryCategoryBinding(
    private val rootView: View,
    @JvmField val title: TextView,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
