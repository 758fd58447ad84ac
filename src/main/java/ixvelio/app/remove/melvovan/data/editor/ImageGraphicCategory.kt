package ixvelio.app.remove.melvovan.data.editor

/** A category of graphics (or collection images): id, cover image path, title and its items. */
data class ImageGraphicCategory(
    val id: String = "",
    val cover: String? = null,
    val name: String? = null,
    val items: List<ImageGraphicShape>? = null,
) {
    /** The size of the cover image, for the categories the app ships. */
    var width = 0
    var height = 0

    constructor(id: String, cover: String?, name: String?, width: Int, height: Int) : this(id, cover, name) {
        this.width = width
        this.height = height
    }
}
