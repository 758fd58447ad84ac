package ui.binding

import android.widget.ImageView
import androidx.viewbinding.ViewBinding

/** The view of layout passport_maker_editor_cloth_item_none_view: the "no outfit" tile. */
class NoneItemBinding(@JvmField val root: ImageView) : ViewBinding {
    override fun getRoot(): ImageView = root
}
