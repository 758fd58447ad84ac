package ads

import ads.consent.InterstitialAdManager
import android.app.Activity

/** Shows an interstitial of [manager]; [onClosed] hears true once one was watched. */
class InterstitialAdHolder(private val manager: InterstitialAdManager) {
    fun show(activity: Activity, onClosed: (Boolean) -> Unit) {
        manager.showAd(activity, onClosed)
    }
}
