package ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The views of a category cell (layout editor_sub_menu_item_category): its cover and its name. The
 * cell itself is [highlight], which shows when it is the picked one. [kind] tells the cell's panel.
 */
class GraphicCategoryBinding(
    private val rootView: View,
    @JvmField val icon: ImageView,
    @JvmField val title: TextView,
    @JvmField val kind: Int,
) : ViewBinding {
    @JvmField
    val highlight: View = rootView

    override fun getRoot(): View = rootView
}
