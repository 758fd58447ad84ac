package ixvelio.app.remove.melvovan.data.template

/** Where a layer sits: rotation in degrees, centre, width in canvas units and its flips. */
data class Position(
    val rotation: Float = 0f,
    val center: Center = Center(),
    val width: Float = 0f,
    val flipX: Boolean? = null,
    val flipY: Boolean? = null,
) : JsonParcelable() {
    companion object {
        @JvmField
        val CREATOR = creator<Position>()
    }
}
