package ixvelio.app.remove.data

/** A background photo (also the sky photos): its image, thumbnail and category. */
data class PhotoBackground(
    val id: String? = null,
    val name: String? = null,
    val category: String? = null,
    val url: String? = null,
    val thumbnailUrl: String? = null,
)
