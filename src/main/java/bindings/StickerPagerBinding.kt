package bindings

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding

/** The views of editor_sticker_item_view: one sticker's image; [type] tells which layout bound them. */
class StickerPagerBinding(private val rootView: View, @JvmField val imageView: ImageView, @JvmField val type: Int) : ViewBinding {
    override fun getRoot(): View = rootView
}
