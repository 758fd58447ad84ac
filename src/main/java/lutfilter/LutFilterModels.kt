/*
 * Two Epoxy models whose views are built in code. The filter model stores its fields, applies them
 * in bind and clears the click listener in unbind; the divider is a thin translucent white bar.
 * Each setter calls onMutation first, which lets Epoxy reject changes to a model already added to
 * a controller.
 */
package lutfilter

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModelWithView
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener

/** Epoxy model of one LUT filter (LutFilterItemView). */
class LutFilterViewModel_ : EpoxyModelWithView<LutFilterItemView>() {
    private var name: String = ""
    private var thumbnailUrl: String? = null
    private var premium = false
    private var canLiveAdjust = false
    private var selected = false
    private var clickListener: View.OnClickListener? = null

    fun name(name: String) = apply { onMutation(); this.name = name }
    fun thumbnailUrl(url: String?) = apply { onMutation(); thumbnailUrl = url }
    fun premium(premium: Boolean) = apply { onMutation(); this.premium = premium }
    fun canLiveAdjust(canLiveAdjust: Boolean) = apply { onMutation(); this.canLiveAdjust = canLiveAdjust }
    fun selected(selected: Boolean) = apply { onMutation(); this.selected = selected }
    fun onClick(listener: OnModelClickListener<LutFilterViewModel_, LutFilterItemView>?) = apply {
        onMutation()
        // The wrapper hands the click to the listener together with this model and its view;
        // passing null clears the listener.
        clickListener = listener?.let { WrappedEpoxyModelClickListener(it) }
    }

    override fun buildView(parent: ViewGroup) = LutFilterItemView(parent.context)

    override fun bind(view: LutFilterItemView) {
        view.bind(name, thumbnailUrl, premium, selected)
        // The listener is set on every bind, so a recycled view gets this model's listener.
        view.setOnClickListener(clickListener)
    }

    /**
     * The listener is cleared so a recycled view does not keep the previous model's listener.
     */
    override fun unbind(view: LutFilterItemView) = view.setOnClickListener(null)

    /**
     * Listeners are compared only by whether one is set, so a model rebuilt with a new lambda
     * stays equal and Epoxy does not rebind it for that change alone.
     */
    override fun equals(other: Any?) = other is LutFilterViewModel_ && super.equals(other) && name == other.name &&
        thumbnailUrl == other.thumbnailUrl && premium == other.premium && canLiveAdjust == other.canLiveAdjust &&
        selected == other.selected && (clickListener == null) == (other.clickListener == null)

    /**
     * Hashes the same fields that equals compares, so equal models have equal hashes.
     */
    override fun hashCode() = listOf(super.hashCode(), name, thumbnailUrl, premium, canLiveAdjust, selected, clickListener == null).hashCode()
}

/** Epoxy model of the line between two filter categories. */
class LutFilterDividerViewModel_ : EpoxyModelWithView<View>() {
    override fun buildView(parent: ViewGroup) = View(parent.context).apply {
        val density = parent.resources.displayMetrics.density
        // The width is 1dp, floored at 1 pixel, and the height is 48dp; for example, density 0.75
        // gives 1×36 pixels.
        layoutParams = ViewGroup.MarginLayoutParams((density).toInt().coerceAtLeast(1), (48 * density).toInt()).apply {
            setMargins((6 * density).toInt(), (8 * density).toInt(), (6 * density).toInt(), 0)
        }
        // An ARGB color: white at alpha 0x66, about 40% opaque.
        setBackgroundColor(0x66FFFFFF)
    }
}
