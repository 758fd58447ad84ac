/*
 * Builds the short Epoxy row of text styles like the full list, one framed cell for the selected
 * style, and appends a "see all" cell once its callback is set. Items, selection and the see-all
 * callback each rebuild the row; setCallbacks needs no rebuild because cells read it on tap.
 */
package ixvelio.app.remove.melvovan.screen.editor.addtext

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem

/** The short row of text styles in the add-text dialog, ending in a "see all" cell. */
open class AddTextController : EpoxyController() {
    private var items: List<TextItem> = emptyList()
    private var selectedId: String? = null
    private var callbacks: ((TextItem) -> Unit)? = null
    private var seeAllCallback: (() -> Any)? = null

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

    fun setSeeAllCallback(callback: () -> Any) {
        seeAllCallback = callback
        requestModelBuild()
    }

    override fun buildModels() {
        items.forEach { item ->
            add(TextStyleItemModel(item, "Aa", item.id == selectedId) { callbacks?.invoke(item) }.id(item.id))
        }
        // This cell has no style, so it draws "…" in default colours; whatever the callback
        // returns is dropped.
        seeAllCallback?.let { add(TextStyleItemModel(null, "…", false) { it() }.id("see_all")) }
    }
}
