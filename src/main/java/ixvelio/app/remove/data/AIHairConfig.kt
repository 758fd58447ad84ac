package ixvelio.app.remove.data

/** AI_HAIR_TRANSFORM_CONFIG: longest side of the hair tool's input for free and premium users. */
data class AIHairConfig(
    val freeDimension: Int = 2000,
    val premiumDimension: Int = 3000
)
