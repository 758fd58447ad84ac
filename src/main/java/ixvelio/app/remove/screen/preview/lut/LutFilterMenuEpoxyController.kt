/*
 * Builds one list model per entry in items: entries that LUTItemFactory reports as dividers become
 * divider cells, and all others become filter cells. A filter cell is drawn selected when it
 * equals selectedItem. Tapping a cell reports the item and its list index through callback, and it
 * updates selectedItem only for non-premium items.
 */
package ixvelio.app.remove.screen.preview.lut

import lutfilter.LutFilterDividerViewModel_
import lutfilter.LutFilterViewModel_
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.network.model.LUTItemFactory
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController

class LutFilterMenuEpoxyController : BaseListEpoxyController<LUTItem>() {
    private fun filterView(
        item: LUTItem,
        section: Int,
    ) {
        // The comparison uses ==, so an item that is equal to selectedItem but is a different
        // object is also drawn as selected.
        val selected = item == selectedItem
        LutFilterViewModel_().apply {
            id(item.id)
            name(item.name)
            thumbnailUrl(item.thumbnailUrl)
            premium(item.premium)
            canLiveAdjust(item.canAdjust())
            selected(selected)

            onClick { _, _, _, _ ->
                // premium filters are reported but not selected here
                if (!item.premium) {
                    selectedItem = item
                }
                callback?.invoke(item, section)
            }
        }.also(::add)
    }

    private fun filterDividerView() {
        LutFilterDividerViewModel_().apply {
            // The id is tied to modelCountBuiltSoFar, so each divider in one build gets its own
            // id. For example, a divider added after three models gets ("divider", 3).
            id("divider", modelCountBuiltSoFar.toLong())
        }.also(::add)
    }

    override fun buildModels() {
        items
            .forEachIndexed { section, item ->
                if (LUTItemFactory.isDividerItem(item)) {
                    filterDividerView()
                } else {
                    // section is the item's index in the full items list, dividers included. For
                    // example, the filter after one divider at index 0 is reported as section 1.
                    filterView(item, section)
                }
            }
    }
}
