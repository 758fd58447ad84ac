package ixvelio.app.remove.data

/** App-wide settings (remote config APP_CONFIG). */
data class AppConfig(
    val enableWaterMark: Boolean? = null,
    val showWatermark: Boolean? = null,
    val enableAds: Boolean? = null,
    val highDimension: Int? = null,
    val hideSuggestionImagesAfterSaved: Int? = null,
    val latestAppVersion: String? = null
)
