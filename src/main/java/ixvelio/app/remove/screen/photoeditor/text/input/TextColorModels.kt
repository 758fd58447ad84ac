/*
 * Supplies Epoxy models for three colour items: no colour, add, and a colour swatch. Each model
 * builds its view in code at full width, copies its properties onto the view in bind, and clears
 * the click in unbind so a recycled view keeps no old handler. equals and hashCode decide whether
 * Epoxy rebinds, and they compare listeners only by whether one is present.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener

// Epoxy models of the colour items, written out as Epoxy's processor would generate them from
// the views' @ModelProp and @CallbackProp properties.

private fun matchWidth(view: View) = view.apply {
    // These params give the view full width and content height once it is in the list.
    layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

class NoneColorItemViewModel_ : EpoxyModel<NoneColorItemView>() {
    private var itemSelected = false
    private var clickListener: View.OnClickListener? = null

    fun itemSelected(itemSelected: Boolean) = apply { this.itemSelected = itemSelected }

    fun clickListener(clickListener: View.OnClickListener?) = apply { this.clickListener = clickListener }

    /**
     * Zero is returned because buildView makes the view in code, so no layout is inflated.
     */
    override fun getDefaultLayout() = 0

    override fun buildView(parent: ViewGroup): View = matchWidth(NoneColorItemView(parent.context))

    override fun bind(view: NoneColorItemView) {
        view.isItemSelected = itemSelected
        view.clickListener = clickListener
        // updateUi runs after both properties are set, so it draws them together.
        view.updateUi()
    }

    override fun unbind(view: NoneColorItemView) {
        view.clickListener = null
    }

    /**
     * A new listener alone never counts as a change, so the view keeps its old listener until
     * selection also changes.
     */
    override fun equals(other: Any?) = other is NoneColorItemViewModel_ && super.equals(other) &&
        other.itemSelected == itemSelected && (other.clickListener == null) == (clickListener == null)

    /**
     * Mirrors equals, so models that are equal hash alike.
     */
    override fun hashCode() = (super.hashCode() * 31 + itemSelected.hashCode()) * 31 + (if (clickListener != null) 1 else 0)
}

class TextAddColorItemViewModel_ : EpoxyModel<TextAddColorItemView>() {
    private var clickListener: View.OnClickListener? = null

    fun clickListener(clickListener: View.OnClickListener?) = apply { this.clickListener = clickListener }

    override fun getDefaultLayout() = 0

    override fun buildView(parent: ViewGroup): View = matchWidth(TextAddColorItemView(parent.context))

    override fun bind(view: TextAddColorItemView) {
        // The add item sets the listener straight on the view instead of through a view property.
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: TextAddColorItemView) {
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?) = other is TextAddColorItemViewModel_ && super.equals(other) &&
        (other.clickListener == null) == (clickListener == null)

    override fun hashCode() = super.hashCode() * 31 + (if (clickListener != null) 1 else 0)
}

class TextColorItemViewModel_ : EpoxyModel<TextColorItemView>() {
    private var color = ""
    private var itemSelected = false
    private var clickListener: View.OnClickListener? = null

    fun color(color: String) = apply { this.color = color }

    fun itemSelected(itemSelected: Boolean) = apply { this.itemSelected = itemSelected }

    fun clickListener(clickListener: OnModelClickListener<TextColorItemViewModel_, TextColorItemView>) = apply {
        // Wrapping passes this model and its view to the listener on a tap.
        this.clickListener = WrappedEpoxyModelClickListener(clickListener)
    }

    override fun getDefaultLayout() = 0

    override fun buildView(parent: ViewGroup): View = matchWidth(TextColorItemView(parent.context))

    override fun bind(view: TextColorItemView) {
        view.color = color
        view.isItemSelected = itemSelected
        view.clickListener = clickListener
        view.updateUi()
    }

    override fun unbind(view: TextColorItemView) {
        view.clickListener = null
    }

    /**
     * Colour, selection and whether a listener is present decide sameness. A new colour string
     * causes a rebind.
     */
    override fun equals(other: Any?) = other is TextColorItemViewModel_ && super.equals(other) &&
        other.color == color && other.itemSelected == itemSelected && (other.clickListener == null) == (clickListener == null)

    /**
     * Example: two models with the same colour and selection, both with listeners, hash alike even
     * if the listeners differ.
     */
    override fun hashCode() =
        ((super.hashCode() * 31 + color.hashCode()) * 31 + itemSelected.hashCode()) * 31 + (if (clickListener != null) 1 else 0)
}
