package ixvelio.app.remove.data

/** Enhance-image sizes by plan (remote config ENHANCE_CONFIG); null leaves the picker's fallback. */
data class EnhanceConfig(
    val standardUploadImageSize: Int? = null,
    val premiumUploadImageSize: Int? = null,
    val standardMaxSupportedImageSize: Int? = null,
    val premiumMaxSupportedImageSize: Int? = null
)
