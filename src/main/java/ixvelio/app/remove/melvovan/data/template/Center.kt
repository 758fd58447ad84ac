package ixvelio.app.remove.melvovan.data.template

/** A layer's centre as fractions of the canvas (0.5, 0.5 is the middle). */
data class Center(val x: Float = 0.5f, val y: Float = 0.5f) : JsonParcelable() {
    companion object {
        @JvmField
        val CREATOR = creator<Center>()
    }
}
