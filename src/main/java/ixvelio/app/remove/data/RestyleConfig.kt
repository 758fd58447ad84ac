package ixvelio.app.remove.data

/** RESTYLE_IMAGE_CONFIG: longest side of the restyle tool's input by plan; null when unset. */
data class RestyleConfig(
    val freeDimension: Int? = null,
    val premiumDimension: Int? = null
)
