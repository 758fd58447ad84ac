/*
 * Builds the outfit list, with a "none" row always first. A tap only calls onSelect; the highlight
 * moves only once the caller sets selected, which rebuilds the rows.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.norvitra.data.ClothItem
import kotlin.properties.Delegates
import norvitra.editor.ClothItemViewModel_
import norvitra.editor.NoneItemViewModel

/** "No outfit", then the outfits; a tap hands the choice (null for none) to [onSelect]. */
class PassportClothController : EpoxyController() {
    var items: List<ClothItem> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }
    var selected: ClothItem? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    var onSelect: ((ClothItem?) -> Unit)? = null

    override fun buildModels() {
        NoneItemViewModel().apply {
            id("none")
            // The none row is highlighted while no outfit is selected.
            itemSelected = selected == null
            clickListener = View.OnClickListener { onSelect?.invoke(null) }
        }.addTo(this)
        items.forEach { cloth ->
            ClothItemViewModel_().apply {
                id(cloth.id)
                item = cloth
                // Data-class equality, so an equal outfit from a reloaded list still shows as
                // selected.
                itemSelected = cloth == selected
                clickListener = View.OnClickListener { onSelect?.invoke(cloth) }
            }.addTo(this)
        }
    }
}
