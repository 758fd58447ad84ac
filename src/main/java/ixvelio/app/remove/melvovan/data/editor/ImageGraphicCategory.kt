package ixvelio.app.remove.melvovan.data.editor

/** A category of graphics (or collection images): id, cover image path, title and its items. */
data class ImageGraphicCategory(
    val id: String = "",
    val cover: String? = null,
    val name: String? = null,
    val items: List<ImageGraphicShape>? = null,
)
