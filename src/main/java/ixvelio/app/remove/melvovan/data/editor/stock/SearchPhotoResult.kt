/*
 * A stock photo search response: its photos, defaulting to an empty list.
 */
package ixvelio.app.remove.melvovan.data.editor.stock

data class SearchPhotoResult(val results: List<StockPhotoItem> = emptyList())
