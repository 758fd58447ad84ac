package ixvelio.app.remove.norvitra.screen.base

/** Where a layer image sits: rotation in degrees, scale, translation and its width. */
data class NorviTraLayerTransformInfo(
    val rotation: Float,
    val scaleX: Float,
    val scaleY: Float,
    val translationX: Float,
    val translationY: Float,
    val width: Int,
)
