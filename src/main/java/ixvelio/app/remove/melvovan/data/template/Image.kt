package ixvelio.app.remove.melvovan.data.template

/** An image of a template (its background or a layer): where it is and its size in canvas units. */
data class Image(
    val path: String? = null,
    val url: String? = null,
    val width: Float = 0f,
    val height: Float = 0f,
) : JsonParcelable() {
    companion object {
        @JvmField
        val CREATOR = creator<Image>()
    }
}
