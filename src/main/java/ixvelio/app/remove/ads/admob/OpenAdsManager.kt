package ixvelio.app.remove.ads.admob

import android.app.Activity

/**
 * Stand-in for the app-open ad manager of one screen (the ads SDK isn't served here, and no
 * app-open ad is shown on return to a screen). It keeps the flag a screen sets before it sends
 * the user to another app, such as the camera, so that coming back is not taken as a new start.
 */
class OpenAdsManager(val activity: Activity) {
    @JvmField var pauseInterstitial: Boolean = false
}
