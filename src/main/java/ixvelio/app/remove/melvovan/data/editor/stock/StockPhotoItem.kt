package ixvelio.app.remove.melvovan.data.editor.stock

/** A stock photo of the layer editor. */
data class StockPhotoItem(
    val id: String = "",
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val color: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val description: String? = null,
    val altDescription: String? = null,
    val blurHash: String? = null,
    val slug: String? = null,
    val urls: Urls? = null,
    val likes: Int? = null,
    val likedByUser: Boolean? = null,
    val user: User? = null,
) {
    /** The size shown in the list. */
    val previewUrl: String?
        get() = urls?.small ?: urls?.regular

    /** The size put on the canvas when the photo is inserted. */
    val url: String?
        get() = urls?.regular ?: urls?.full
}
