package ads.consent

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/** Keeps one app-open ad loaded; like the interstitial one, it loads at most one at a time. */
class AppOpenAdManager(private val context: Context) {
    private val adUnitId = "ca-app-pub-0000000000000000/0000000000"
    var appOpenAd: AppOpenAd? = null
    var loading = false

    fun loadAd() {
        if (loading || appOpenAd != null) return
        loading = true
        AppOpenAd.load(context, adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                loading = false
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                loading = false
            }
        })
    }
}
