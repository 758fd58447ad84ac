/*
 * Builds one StickerItemEpoxyModel per url given to setItems, each holding a StickerItem made from
 * that url. A tap runs two listeners in order: first the constructor's clickListener with the url,
 * then the stored callback with the item. Either one may be absent.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener

/** The stickers of one pack; a click hands the sticker's url to [clickListener], its item to the callbacks. */
class StickerItemEpoxyController(
    private val clickListener: ((String) -> Unit)? = null,
) : EpoxyController() {

    private var callbacks: ((Any?) -> Any?)? = null
    private var items: List<String> = emptyList()

    fun setItems(items: List<String>) {
        this.items = items
        requestModelBuild()
    }

    fun setCallbacks(callbacks: (Any?) -> Any?) {
        this.callbacks = callbacks
        requestModelBuild()
    }

    override fun buildModels() {
        items.forEach { url ->
            val item = StickerItem(url)
            StickerItemEpoxyModel().apply {
                // The url is the model id, so each url should appear only once in a list.
                id(url)
                this.item = item
                assignedFlags.set(0)
                clickListener = WrappedEpoxyModelClickListener(OnModelClickListener<StickerItemEpoxyModel, StickerItemView> { _, _, _, _ ->
                    this@StickerItemEpoxyController.clickListener?.invoke(url)
                    callbacks?.invoke(item)
                })
            }.addTo(this)
        }
    }
}
