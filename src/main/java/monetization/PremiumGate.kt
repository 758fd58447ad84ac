package monetization

import android.app.Activity
import ads.AdManager

/** What a free user goes through before a repeated AI job: an interstitial (premium users skip it). */
class PremiumGate(private val adManager: AdManager) {
    fun shouldShow(): Boolean = adManager.isAdRequired()

    /** Shows the interstitial; [onClosed] hears whether one was watched. */
    fun show(activity: Activity, onClosed: (Boolean) -> Unit) = adManager.interstitialLazy.value.show(activity, onClosed)
}
