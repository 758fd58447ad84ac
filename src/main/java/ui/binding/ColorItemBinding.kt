/*
 * Inflates view_editor_color_item directly into the given parent and binds its image, tick and two
 * selection backgrounds from that parent.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R

/** The views of view_editor_color_item, inflated into a colour item card. */
class ColorItemBinding(
    private val rootView: ViewGroup,
    val image: ImageView,
    val tick: ImageView,
    val selectedBg2: View,
    val selectedBg3: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ColorItemBinding {
            // attachToRoot is true, so the item's views become children of parent and parent
            // itself becomes the binding's root. The ids are looked up in parent, so parent should
            // hold only one such item.
            inflater.inflate(R.layout.view_editor_color_item, parent, true)
            return ColorItemBinding(
                parent,
                parent.findViewById<ImageView>(R.id.image)!!,
                parent.findViewById<ImageView>(R.id.tick)!!,
                parent.findViewById<View>(R.id.selected_bg_2)!!,
                parent.findViewById<View>(R.id.selected_bg_3)!!,
            )
        }
    }
}
