package ixvelio.app.remove.data

/** Video enhancer limits (remote config VIDEO_ENHANCER_CONFIG): trim length in seconds by plan,
 * and how many times the duration tooltip shows. */
data class VideoEnhancerConfig(
    val freeMaxDuration: Int? = null,
    val proMaxDuration: Int? = null,
    val timeShowTooltip: Int? = null
)
