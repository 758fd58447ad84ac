package ixvelio.app.remove.melvovan.data.template

/** A text layer: its words, size in canvas units, font, spacing, colour ("#rrggbb") and alignment. */
data class Text(
    val size: Float = 40f,
    val font: Font? = null,
    val text: String? = null,
    val letterSpacing: Float? = null,
    val color: String? = null,
    val alignment: String? = null,
) : JsonParcelable() {
    companion object {
        @JvmField
        val CREATOR = creator<Text>()
    }
}
