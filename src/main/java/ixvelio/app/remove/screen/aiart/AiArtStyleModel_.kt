/*
 * An Epoxy model for one art-style row. Its chained setters store the style, the selection and the
 * click listener. bind fills the shared item_ai_style layout through bindStyleItem, and unbind
 * clears the click listener so a recycled view doesn't keep the old one.
 */
package ixvelio.app.remove.screen.aiart

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.R
import ixvelio.app.remove.data.AnimeEffect
import ixvelio.app.remove.screen.aihair.bindStyleItem

/** An art style of the style list: its picture, name and premium mark, selected or not. */
class AiArtStyleModel_ : EpoxyModel<View>() {
    private var style: AnimeEffect? = null
    private var selected = false
    private var onClick: View.OnClickListener? = null

    override fun id(id: CharSequence?): AiArtStyleModel_ = also { super.id(id) }
    fun style(style: AnimeEffect) = also { this.style = style }
    fun selected(selected: Boolean) = also { this.selected = selected }
    fun onClick(onClick: View.OnClickListener) = also { this.onClick = onClick }

    override fun getDefaultLayout(): Int = R.layout.item_ai_style

    override fun bind(view: View) {
        bindStyleItem(view, style?.thumbnailUrl, style?.name, style?.isPremium == true, selected, onClick)
    }

    override fun unbind(view: View) = view.setOnClickListener(null)

    /**
     * The click listener is left out of equals and hashCode, so Epoxy's diff rebinds a row only
     * when its style or selection changes.
     */
    override fun equals(other: Any?) =
        other is AiArtStyleModel_ && super.equals(other) && style == other.style && selected == other.selected

    override fun hashCode() = (super.hashCode() * 31 + style.hashCode()) * 31 + selected.hashCode()
}
