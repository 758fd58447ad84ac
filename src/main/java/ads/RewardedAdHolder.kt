/*
 * Keeps at most one rewarded ad loaded and reports, for each show, whether the reward was earned.
 * load does nothing while a request runs or an ad is waiting. show consumes the held ad, and both
 * the dismiss path and the failure path clear it before starting the next load.
 */
package ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/** Keeps one rewarded ad loaded; showing it tells whether the user earned the reward. */
class RewardedAdHolder(private val context: Context) {
    private val adUnitId = "ca-app-pub-0000000000000000/0000000000"
    @JvmField var ad: RewardedAd? = null
    private var loading = false

    fun load() {
        if (loading || ad != null) return
        loading = true
        RewardedAd.load(context, adUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                this@RewardedAdHolder.ad = ad
                loading = false
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                loading = false
            }
        })
    }

    /** [onResult] hears true only when the reward was earned; without an ad it hears false. */
    fun show(activity: Activity, onResult: (Boolean) -> Unit) {
        // Without a loaded ad the caller hears false at once, and a load is started for the next
        // show.
        val shown = ad ?: run {
            onResult(false)
            load()
            return
        }
        // Set by the reward listener while the ad is on screen and read only at dismissal, so
        // closing the ad before the reward arrives reports false.
        var earned = false
        shown.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                ad = null
                onResult(earned)
                load()
            }

            override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) {
                ad = null
                onResult(false)
                load()
            }
        })
        shown.show(activity) { earned = true }
    }
}
