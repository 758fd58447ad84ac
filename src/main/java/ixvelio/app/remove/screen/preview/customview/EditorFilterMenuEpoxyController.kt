/*
 * Builds an Epoxy list of filter tiles from items, marking the tile equal to selectedItem, passing
 * showSetting to every tile and sending taps to callbacks. Every property is observable, so any
 * assignment, even of an unchanged value, schedules a model rebuild.
 */
package ixvelio.app.remove.screen.preview.customview

import android.net.Uri
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import ixvelio.app.remove.screen.removebg.editbackground.Space8dpModel_
import kotlin.properties.Delegates

class EditorFilterMenuEpoxyController : EpoxyController() {

    var items: List<FilterItem> by Delegates.observable<List<FilterItem>>(emptyList()) { _, _, _ -> requestModelBuild() }
    var uris: List<Any>? by Delegates.observable<List<Any>?>(null) { _, _, _ -> requestModelBuild() }
    var selectedItem: FilterItem? by Delegates.observable<FilterItem?>(null) { _, _, _ -> requestModelBuild() }
    var callbacks: ((FilterItem) -> Unit)? by Delegates.observable<((FilterItem) -> Unit)?>(null) { _, _, _ -> requestModelBuild() }
    var showSetting: Boolean by Delegates.observable(false) { _, _, _ -> requestModelBuild() }

    private fun filterView(item: FilterItem, index: Int) {
        // Selection uses equals, not identity.
        val isSelected = item == selectedItem
        EditorFilterItemViewModel_().apply {
            this.id(item.id)
            this.item(item)
            this.uri(getUri(item.id))
            this.itemSelected(isSelected)
            this.shouldShowSetting(showSetting)
            this.clickListener { _, _, _, _ ->
                onItemClick(item)
            }
        }.addTo(this)
    }

    private fun getUri(filterId: String): Uri? {
        // A null uris list gives every tile a null uri.
        val uris = this.uris ?: return null
        val iterator = uris.iterator()
        if (iterator.hasNext()) {
            // Entries of this list are never created, so any element here cannot be resolved
            iterator.next()
            throw NullPointerException()
        }
        return null
    }

    private fun onItemClick(item: FilterItem) {
        // When callbacks is null, the tap is dropped.
        this.callbacks?.invoke(item)
    }

    override fun buildModels() {
        items.forEachIndexed { i, item ->
            filterView(item, i)
            // Spacers go only between neighbours. Items a, b and c add space_a and space_b with
            // none after c, and a single item adds none.
            if (i < items.lastIndex) {
                Space8dpModel_()
                    .id("space_${item.id}")
                    .addTo(this)
            }
        }
    }

}
