package ixvelio.app.remove.melvovan.data.template

/** The template's canvas in its own units; layer sizes are given in the same units. */
data class AspectRatio(val width: Int, val height: Int) : JsonParcelable() {
    companion object {
        @JvmField
        val CREATOR = creator<AspectRatio>()
    }
}
