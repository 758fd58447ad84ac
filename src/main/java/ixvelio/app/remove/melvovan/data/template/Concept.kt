package ixvelio.app.remove.melvovan.data.template

/** One layer of a template above its background: an image or a text, at a position. */
data class Concept(
    val id: String = "",
    val image: Image? = null,
    val text: Text? = null,
    val type: String? = null,
    val locked: Boolean? = null,
    val position: Position = Position(),
    val hidden: Boolean? = null,
) : JsonParcelable() {
    companion object {
        @JvmField
        val CREATOR = creator<Concept>()
    }
}
