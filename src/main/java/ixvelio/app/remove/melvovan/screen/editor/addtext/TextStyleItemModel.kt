/*
 * Draws one square cell of the add-text style lists as a TextView made in code: the label in the
 * style's font and colours on a rounded background, outlined blue when picked and grey otherwise,
 * and a tap calls onClick. The see-all cell passes a null item and gets dark grey text on white.
 */
package ixvelio.app.remove.melvovan.screen.editor.addtext

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import text.TextViewStyler

/** A style of the add-text lists: "Aa" in the style, framed when picked; [item] null is the "see all" cell. */
class TextStyleItemModel(
    private val item: TextItem?,
    private val label: String,
    private val picked: Boolean,
    private val onClick: () -> Unit,
) : EpoxyModel<TextView>() {
    /**
     * The cell comes from buildView, not from a layout; getViewType supplies the type Epoxy would
     * otherwise take from a layout id.
     */
    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("The cell is built in code.")

    override fun getViewType(): Int = VIEW_TYPE

    override fun buildView(parent: ViewGroup): View = TextView(parent.context).apply {
        // A 56 dp square; at density 3 that is 168 px a side.
        val size = (56 * resources.displayMetrics.density).toInt()
        layoutParams = ViewGroup.MarginLayoutParams(size, size)
        gravity = Gravity.CENTER
        textSize = 18f
    }

    override fun bind(view: TextView) {
        view.text = label
        view.setTextColor(item?.textColor ?: Color.DKGRAY)
        if (item != null) TextViewStyler.applyTextItem(view, item)
        view.background = GradientDrawable().apply {
            setColor(item?.backgroundColor ?: Color.WHITE)
            cornerRadius = 8 * view.resources.displayMetrics.density
            // The stroke is 2 dp, 6 px at density 3, and the corners 8 dp, 24 px.
            setStroke((2 * view.resources.displayMetrics.density).toInt(), if (picked) Color.parseColor("#FF2196F3") else Color.LTGRAY)
        }
        view.setOnClickListener { onClick() }
    }

    /**
     * Cleared so a recycled view does not run this model's onClick.
     */
    override fun unbind(view: TextView) = view.setOnClickListener(null)

    /**
     * Epoxy rebinds a cell when its model is no longer equal, so equality covers the base check,
     * the item and the picked flag; label and onClick are not compared.
     */
    override fun equals(other: Any?) = other is TextStyleItemModel && super.equals(other) && other.item == item && other.picked == picked

    /**
     * A null item hashes to 0, so the see-all cell differs only by the base hash and picked.
     */
    override fun hashCode() = (super.hashCode() * 31 + item.hashCode()) * 31 + picked.hashCode()

    companion object {
        private const val VIEW_TYPE = 0x7e57
    }
}
