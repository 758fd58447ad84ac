/*
 * Shows each text style as an "Aa" sample in that style's size and colour, with the style's id as
 * the model id, and passes a tapped style to the stored callback. The model key is the style
 * itself, so an item rebinds only when its style compares unequal.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager

import android.view.Gravity
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.photoeditor.view.ItemModel

/** A sample of each text style; a click hands the style to the callbacks. */
class TextItemEpoxyController : EpoxyController() {

    private var callbacks: ((Any?) -> Any?)? = null
    private var items: List<TextStyleBuilder> = emptyList()

    fun setItems(items: List<TextStyleBuilder>) {
        // A copy is kept, so later changes to the caller's list show up only after another
        // setItems call.
        this.items = items.toList()
        requestModelBuild()
    }

    fun setCallbacks(callbacks: (Any?) -> Any?) {
        this.callbacks = callbacks
        requestModelBuild()
    }

    override fun buildModels() {
        items.forEach { style ->
            ItemModel(style, { TextView(it).apply { gravity = Gravity.CENTER; text = "Aa" } }) { view ->
                view.textSize = style.textSize
                view.setTextColor(style.textColor)
                view.setShadowLayer(2f, 0f, 0f, 0x66000000)
                view.setOnClickListener { callbacks?.invoke(style) }
            }.id(style.id).addTo(this)
        }
    }
}
