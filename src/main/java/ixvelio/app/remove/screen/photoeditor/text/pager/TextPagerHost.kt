/*
 * A fragment that shows its items in a four-column grid through a TextItemEpoxyController created
 * on first use. items can be set before the view exists. When the controller is first made, it
 * reads the current items and routes taps to onItemClick.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/** A page of the text menu: its styles in a grid; a picked style goes to [onItemClick]. */
class TextPagerHost : Fragment() {

    var onItemClick: ((TextStyleBuilder) -> Unit)? = null

    var items: List<TextStyleBuilder> = emptyList()
        set(value) {
            field = value
            // The check keeps an early assignment from creating the controller. The controller
            // reads items when it is made.
            if (controller.isInitialized()) controller.value.setItems(value)
        }

    @JvmField
    val controller: Lazy<TextItemEpoxyController> = lazy {
        TextItemEpoxyController().also {
            it.setItems(items)
            // onItemClick is read at tap time, so it can be replaced after the controller exists.
            it.setCallbacks { style -> onItemClick?.invoke(style as TextStyleBuilder) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EpoxyRecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, 4)
            setController(controller.value)
        }
}
