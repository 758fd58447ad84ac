package ixvelio.app.remove.data

/** Longest side, in pixels, that a tool works on for free and premium users (remote config). */
data class DimensionConfig(
    val freeDimension: Int = 2000,
    val premiumDimension: Int = 3000
)
