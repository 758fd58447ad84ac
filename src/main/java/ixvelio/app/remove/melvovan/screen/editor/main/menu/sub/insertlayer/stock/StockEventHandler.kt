/*
 * Routes StockFragment callbacks through one class, with the callbackId chosen at construction
 * deciding how the untyped argument is cast and handled. Collection and photo clicks, search
 * submission, text changes, tab switches and list updates all end here. They share the view
 * model's searchText as the key of what was last loaded, so picking the same collection or keyword
 * again only refreshes the fragment without reloading.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.text.Editable
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab
import app.ui.util.UiHelpers

// One handler per callback of StockFragment, picked by callbackId
class StockEventHandler(
    private val fragment: StockFragment,
    private val callbackId: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        // Each branch casts arg to the type its callback delivers, and a mismatched id and
        // argument throws ClassCastException. Ids not listed here, such as the photo click, fall
        // to the last branch, which posts the photo to the shared insertEvent.
        when (callbackId) {
            0 -> (arg as StockCollectionItem).also { item ->
                fragment.sharedViewModel.title.value = item.title ?: ""
                StockFragment.refresh(fragment)
                // The load is skipped when this collection id is already the current searchText,
                // so tapping the same collection again only resets the title and refreshes.
                if (fragment.viewModel.searchText != item.id) {
                    val viewModel = fragment.viewModel
                    val collectionId = item.id
                    viewModel.searchText = collectionId
                    viewModel.viewModelScope.launch {
                        viewModel.loadCollectionPhotos(collectionId)
                    }
                }
            }

            6 -> if ((arg as InsertLayerTab) == InsertLayerTab.STOCK) {
                val viewModel = fragment.viewModel
                // Collections load on demand, only when the stock tab is shown while
                // collectionsLoaded is still false.
                if (!viewModel.collectionsLoaded) {
                    viewModel.viewModelScope.launch {
                        viewModel.loadCollections()
                    }
                }
            }

            5 -> {
                arg as Unit
                fragment.showCollections()
            }

            4 -> submitItems(arg as List<*>)

            3 -> submitItems(arg as List<*>)

            2 -> {
                // handle image search callback
                (arg as String).takeIf { it.isNotBlank() }?.also { keyword ->
                    StockFragment.refresh(fragment)
                    if (keyword != fragment.viewModel.searchText) {
                        val viewModel = fragment.viewModel
                        if (keyword.isNotBlank()) {
                            viewModel.searchText = keyword
                            viewModel.viewModelScope.launch {
                                viewModel.searchPhotos(keyword)
                            }
                        }
                    }
                }
            }

            1 -> {
                // handle search text change
                val editable = arg as Editable?
                if (editable == null || editable.isBlank()) {
                    fragment.showCollections()
                }
            }

            else -> (arg as StockPhotoItem).also { item ->
                fragment.sharedViewModel.insertEvent.post(item)
                UiHelpers.pairsToBundle("url" to (item.url ?: ""))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun submitItems(list: List<*>) {
        // Id 3 replaces the collection list. Any other id updates the photos but ignores an empty
        // list, which leaves the previous photos on screen.
        when (callbackId) {
            3 -> fragment.collectionController.items = list as List<StockCollectionItem>
            else -> if (list.isNotEmpty()) {
                fragment.photoController.items = list as List<StockPhotoItem>
            }
        }
    }
}
