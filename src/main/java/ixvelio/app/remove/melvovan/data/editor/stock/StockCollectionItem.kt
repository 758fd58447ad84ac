package ixvelio.app.remove.melvovan.data.editor.stock

/** A stock photo collection: its id, title and cover. */
data class StockCollectionItem(
    val id: String = "",
    val title: String? = null,
    val previewUrl: String? = null,
    val totalPhotos: Int? = null,
)
