/*
 * Epoxy controller that turns the stock collection list into grid cells, one per item keyed by its
 * id, and forwards a clicked cell to callback.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem
import ixvelio.app.remove.screen.preview.customview.ModelRebuildObserver

class StockCollectionController : EpoxyController() {

    var items: List<StockCollectionItem> by ModelRebuildObserver(emptyList<StockCollectionItem>(), this, 2)

    /**
     * Read at click time, so it can be set after models are built; while null, clicks do nothing.
     */
    var callback: ((StockCollectionItem) -> Unit)? = null

    /**
     * Each cell spans totalSpanCount / spanCount columns: with 6 total spans and spanCount 3 a
     * cell takes 2, three per row, and integer division drops any remainder.
     */
    override fun buildModels() {
        items.forEach { item ->
            add(
                StockCollectionItemViewModel()
                    .id(item.id)
                    .item(item)
                    .clickListener { _, _, _, _ ->
                        callback?.invoke(item)
                    }
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount / spanCount }
            )
        }
    }
}
