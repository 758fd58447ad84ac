package ixvelio.app.remove.melvovan.data.template

/**
 * The bottom layer of a template: an image, or a colour ("#ffffff") where it has none; [prompt] asks
 * the background generation for an image of that kind.
 */
data class Background(
    val id: String? = null,
    val image: Image = Image(),
    val color: String? = null,
    val position: Position? = null,
    val prompt: String? = null,
) : JsonParcelable() {
    companion object {
        @JvmField
        val CREATOR = creator<Background>()
    }
}
