package ixvelio.app.remove.ads.admob

import android.app.Activity

/**
 * The app-open ad manager of one screen; no app-open ad is shown on return to a screen. A screen
 * sets [pauseInterstitial] before it sends the user to another app, such as the camera.
 */
class OpenAdsManager(@Suppress("UNUSED_PARAMETER") activity: Activity) {
    @JvmField var pauseInterstitial: Boolean = false
}
