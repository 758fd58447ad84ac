package model

/** ANIME_TRANSFORM_CONFIG: whether the anime tool is on and the longest side it takes. */
data class AnimeTransformConfig @JvmOverloads constructor(
    val isEnabled: Boolean? = null,
    val maxDimension: Double = 0.0
)
