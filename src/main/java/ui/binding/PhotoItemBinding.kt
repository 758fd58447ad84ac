package ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/** The views of photo_item_view and color_item_view: the swatch or thumbnail and the selection ring. */
class PhotoItemBinding(
    private val rootView: View,
    @JvmField val imageView: ShapeableImageView,
    @JvmField val selectedBg1: View,
    @JvmField val selectedBg2: View
) : ViewBinding {
    override fun getRoot(): View = rootView
}
