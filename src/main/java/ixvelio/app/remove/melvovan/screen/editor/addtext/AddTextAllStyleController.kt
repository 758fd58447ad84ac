/*
 * Feeds an Epoxy list one TextStyleItemModel per style, framing the cell whose id equals the
 * selected id and passing taps on. setItems and setSelectedId rebuild the list; setCallbacks does
 * not, because each cell reads callbacks only when tapped.
 */
package ixvelio.app.remove.melvovan.screen.editor.addtext

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem

/** Every text style of the add-text dialog; the picked one is framed. */
open class AddTextAllStyleController : EpoxyController() {
    private var items: List<TextItem> = emptyList()
    private var selectedId: String? = null
    private var callbacks: ((TextItem) -> Unit)? = null

    fun setItems(items: List<TextItem>) {
        this.items = items
        requestModelBuild()
    }

    fun setSelectedId(id: String) {
        selectedId = id
        requestModelBuild()
    }

    fun setCallbacks(callbacks: (TextItem) -> Unit) {
        this.callbacks = callbacks
    }

    override fun buildModels() {
        items.forEach { item ->
            add(TextStyleItemModel(item, "Aa", item.id == selectedId) { callbacks?.invoke(item) }.id(item.id))
        }
    }
}
