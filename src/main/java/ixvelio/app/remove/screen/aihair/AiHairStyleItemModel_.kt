/*
 * Shows hair styles as rows of an Epoxy list. The model keeps the style, the selection and a click
 * listener from its chained setters. bind hands them to bindStyleItem, which the art style list
 * also uses, so both lists fill item_ai_style the same way. unbind drops the listener from the
 * recycled view. equals and hashCode cover only the style and the selection.
 */
package ixvelio.app.remove.screen.aihair

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.R
import ixvelio.app.remove.data.AIHairStyle

/** A hair style of the style list: its picture, name and premium mark, selected or not. */
class AiHairStyleItemModel_ : EpoxyModel<View>() {
    private var style: AIHairStyle? = null
    private var isSelected = false
    private var onClick: View.OnClickListener? = null

    override fun id(id: CharSequence?): AiHairStyleItemModel_ = also { super.id(id) }
    fun style(style: AIHairStyle) = also { this.style = style }
    fun isSelected(isSelected: Boolean) = also { this.isSelected = isSelected }
    fun onClick(onClick: View.OnClickListener) = also { this.onClick = onClick }

    override fun getDefaultLayout(): Int = R.layout.item_ai_style

    override fun bind(view: View) {
        bindStyleItem(view, style?.thumbnailUrl, style?.name, style?.isPremium == true, isSelected, onClick)
    }

    override fun unbind(view: View) = view.setOnClickListener(null)

    /**
     * Two models with the same style and selection count as equal even with different listeners,
     * so a new listener alone doesn't trigger a rebind.
     */
    override fun equals(other: Any?) =
        other is AiHairStyleItemModel_ && super.equals(other) && style == other.style && isSelected == other.isSelected

    override fun hashCode() = (super.hashCode() * 31 + style.hashCode()) * 31 + isSelected.hashCode()
}

/** Fills an item_ai_style view (shared by the hair and the art style lists). */
fun bindStyleItem(view: View, thumbnailUrl: String?, name: String?, premium: Boolean, selected: Boolean, onClick: View.OnClickListener?) {
    // Each view lookup is null-safe, so a layout missing one of these views still binds the
    // others.
    view.findViewById<ImageView>(R.id.ivStyle)?.load(thumbnailUrl)
    view.findViewById<TextView>(R.id.tvStyle)?.text = name
    // GONE rather than INVISIBLE, so the hidden premium mark takes no space.
    view.findViewById<View>(R.id.ivPremium)?.visibility = if (premium) View.VISIBLE else View.GONE
    view.isSelected = selected
    // Selection shows twice: as the view's selected state and as full opacity, with unselected
    // rows dimmed to 0.8.
    view.alpha = if (selected) 1f else 0.8f
    view.setOnClickListener(onClick)
}
