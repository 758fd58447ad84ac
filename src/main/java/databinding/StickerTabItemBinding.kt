package databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding

/** The views of editor_sticker_tab_item_view: a sticker pack's icon and its selection mark. */
class StickerTabItemBinding(private val rootView: View, @JvmField val imageView: ImageView, @JvmField val indicator: View) :
    ViewBinding {
    override fun getRoot(): View = rootView
}
