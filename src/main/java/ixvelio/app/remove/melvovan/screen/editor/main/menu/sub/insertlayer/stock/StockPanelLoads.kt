/*
 * Extension functions fetch stock collections and photos through safeApiCall and put the results
 * into the view model's state flows. loadCollections writes its list into popularState and marks
 * collectionsLoaded. Collection photos and keyword search both go through showPhotos, which writes
 * recentState. On an error result, handleErrorResult runs and neither flow is written.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import app.util.safeApiCall
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import ixvelio.app.remove.network.model.CustomResult

/** Whether the collections have been loaded (kept in loading). */
var StockPanelViewModel.collectionsLoaded: Boolean
    get() = loading
    set(value) {
        // Setting this writes loading, so collectionsLoaded and loading always read the same
        // value.
        loading = value
    }

/** Loads the stock collections into popularState. */
suspend fun StockPanelViewModel.loadCollections() {
    when (val result = safeApiCall { filter.store.stockCollections() }) {
        is CustomResult.Success -> {
            @Suppress("UNCHECKED_CAST")
            (popularState as kotlinx.coroutines.flow.MutableStateFlow<List<StockCollectionItem>>).value = result.data
            // The flag is set only after a success; an error leaves it as it was.
            collectionsLoaded = true
        }
        is CustomResult.Error -> handleErrorResult(result)
    }
}

/** Loads the photos of collection [collectionId] into recentState. */
suspend fun StockPanelViewModel.loadCollectionPhotos(collectionId: String) =
    showPhotos(safeApiCall { filter.store.collectionPhotos(collectionId) })

/** Loads the photos found for [keyword] into recentState. */
suspend fun StockPanelViewModel.searchPhotos(keyword: String) =
    showPhotos(safeApiCall { filter.store.searchPhotos(keyword).results })

private suspend fun StockPanelViewModel.showPhotos(result: CustomResult<List<StockPhotoItem>>) {
    when (result) {
        is CustomResult.Success -> {
            @Suppress("UNCHECKED_CAST")
            (recentState as kotlinx.coroutines.flow.MutableStateFlow<List<StockPhotoItem>>).value = result.data
        }
        is CustomResult.Error -> handleErrorResult(result)
    }
}
