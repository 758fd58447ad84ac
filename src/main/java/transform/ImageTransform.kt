package transform

/**
 * Where a layer sits on the editor: its translation (in the units of a source of
 * sourceWidth x sourceHeight), scale and rotation in degrees. The default is no change.
 */
data class ImageTransform(
    @JvmField val translateX: Float = 0f,
    @JvmField val translateY: Float = 0f,
    @JvmField val scale: Float = 1f,
    @JvmField val rotation: Float = 0f,
    @JvmField val sourceWidth: Float = 1f,
    @JvmField val sourceHeight: Float = 1f
)
