package ixvelio.app.remove.ads.admob

/**
 * ADS_CONFIG: the chance, in percent, that the splash shows an ad, and which one ("inter" for an
 * interstitial, anything else for the app-open ad).
 */
data class AdsConfig(
    val showSplashAdPercent: Int = 50,
    val splashAdType: String = "inter",
) {
    val shouldShowInterAd: Boolean
        get() = splashAdType == "inter"
}
