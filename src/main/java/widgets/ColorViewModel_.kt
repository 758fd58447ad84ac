/*
 * Epoxy model of a colour swatch. Builder calls store colour, selection, corner radius and
 * listener, bind copies them onto a ColorView built in code, and equals and hashCode tell Epoxy
 * when a swatch must be rebound.
 */
package widgets

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener

/** Epoxy model of a [ColorView] swatch (40dp square), built in code. */
class ColorViewModel_ : EpoxyModel<ColorView>() {
    private var color = "#FFFFFF"
    private var selected = false
    private var cornerRadius = 0f
    private var clickListener: View.OnClickListener? = null

    /**
     * Returns this type so id can be chained with the other builder calls.
     */
    override fun id(key: CharSequence?): ColorViewModel_ = apply { super.id(key) }

    fun color(color: String): ColorViewModel_ = apply { this.color = color }

    fun selected(selected: Boolean): ColorViewModel_ = apply { this.selected = selected }

    fun cornerRadius(radius: Float): ColorViewModel_ = apply { cornerRadius = radius }

    /**
     * The wrapper hands the click to listener together with this model and its view.
     */
    fun clickListener(listener: OnModelClickListener<ColorViewModel_, ColorView>): ColorViewModel_ =
        apply { clickListener = WrappedEpoxyModelClickListener(listener) }

    override fun buildView(parent: ViewGroup): View = ColorView(parent.context).apply {
        // 40dp, for example 120px at density 3; toInt drops any fraction.
        val size = (40 * resources.displayMetrics.density).toInt()
        layoutParams = ViewGroup.MarginLayoutParams(size, size)
    }

    /**
     * buildView makes every view, so no layout is ever inflated.
     */
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    /**
     * All swatches report view type 0, so Epoxy recycles their views among each other.
     */
    override fun getViewType(): Int = 0

    override fun bind(view: ColorView) {
        view.color = color
        view.cornerRadius = cornerRadius
        view.itemSelected = selected
        // A null listener clears any earlier one on the recycled view.
        view.setOnClickListener(clickListener)
    }

    /**
     * Clears the listener so a recycled view can't call a stale model's listener.
     */
    override fun unbind(view: ColorView) = view.setOnClickListener(null)

    /**
     * Only whether a listener is set is compared, not which one, so a new listener alone doesn't
     * make Epoxy rebind.
     */
    override fun equals(other: Any?): Boolean = other is ColorViewModel_ && super.equals(other) &&
        color == other.color && selected == other.selected && cornerRadius == other.cornerRadius &&
        (clickListener == null) == (other.clickListener == null)

    /**
     * Leaves the listener out, which keeps equal models hashing equal.
     */
    override fun hashCode(): Int =
        ((super.hashCode() * 31 + color.hashCode()) * 31 + selected.hashCode()) * 31 + cornerRadius.hashCode()
}
