package ixvelio.app.remove.melvovan.data.template

/** The bottom layer of a template: an image, or a colour ("#ffffff") where it has none. */
data class Background(
    val id: String? = null,
    val image: Image? = null,
    val color: String? = null,
    val position: Position? = null,
) : JsonParcelable() {
    companion object {
        @JvmField
        val CREATOR = creator<Background>()
    }
}
