package ixvelio.app.remove.melvovan.data.template

/** A text layer's font: a font resource name of the app, or a url. */
data class Font(val name: String? = null, val url: String? = null) : JsonParcelable() {
    companion object {
        @JvmField
        val CREATOR = creator<Font>()
    }
}
