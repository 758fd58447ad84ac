package transform

/** Where a view sits: one scale for both axes, translation in pixels and rotation in degrees. */
data class TransformInfo(val scale: Float, val translationX: Float, val translationY: Float, val rotation: Float)
