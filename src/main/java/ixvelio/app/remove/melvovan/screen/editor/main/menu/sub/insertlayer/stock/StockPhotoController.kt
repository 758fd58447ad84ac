/*
 * Epoxy controller that lays out stock photos as grid cells, one per item keyed by its id, and
 * hands a tapped photo to callback.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import ixvelio.app.remove.screen.preview.customview.ModelRebuildObserver

class StockPhotoController : EpoxyController() {

    var items: List<StockPhotoItem> by ModelRebuildObserver(emptyList<StockPhotoItem>(), this, 3)

    /**
     * Read when the tap happens, so setting it later still takes effect; while null, taps are
     * ignored.
     */
    var callback: ((StockPhotoItem) -> Unit)? = null

    /**
     * Each photo spans totalSpanCount / spanCount columns: with 4 total spans and spanCount 2 a
     * photo takes 2, two per row.
     */
    override fun buildModels() {
        items.forEach { item ->
            add(
                StockPhotoItemViewModel()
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
