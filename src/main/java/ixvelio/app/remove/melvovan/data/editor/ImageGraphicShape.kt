package ixvelio.app.remove.melvovan.data.editor

/** A graphic or collection image of the layer editor; lastPath is the image's url. */
data class ImageGraphicShape(
    val id: String = "",
    val width: Int = 0,
    val name: String? = null,
    val height: Int = 0,
    val lastPath: String = "",
    val requirePro: Boolean? = null,
    val thumbnail: String? = null,
    val category: String? = null,
)
