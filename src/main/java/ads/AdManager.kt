package ads

import ads.consent.AdsGate
import ads.consent.AppOpenAdManager
import ads.consent.InterstitialAdManager
import android.app.Activity
import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import user.UserPreferences

/**
 * The ads a free user watches in place of premium: a rewarded ad and two interstitials. Premium
 * users, and users who can't be shown ads (config or consent), need none.
 */
class AdManager(private val context: Context, private val adsGate: AdsGate) {
    @JvmField val rewardedAdLazy: Lazy<RewardedAdHolder> = lazy { RewardedAdHolder(context) }

    @JvmField val interstitialLazy: Lazy<InterstitialAdHolder> =
        lazy { InterstitialAdHolder(adsGate.primaryLazy.value as InterstitialAdManager) }

    @JvmField val secondaryInterstitialLazy: Lazy<InterstitialAdHolder> =
        lazy { InterstitialAdHolder(InterstitialAdManager(context)) }

    fun isAdRequired(): Boolean = !UserPreferences.isPremium() && adsGate.canShowAds()

    /** The splash may show its ad: a free user to whom ads can be shown. */
    fun isReady(): Boolean = isAdRequired()

    /** The splash's ads are shown through the manager itself. */
    val adShower: AdManager
        get() = this

    /** The splash's interstitial; nothing shows when none has loaded. */
    fun showInter(activity: Activity) = interstitialLazy.value.show(activity) {}

    /** The splash's app-open ad, when one has loaded. */
    fun showOther(activity: Activity) {
        val manager = adsGate.secondaryLazy.value as AppOpenAdManager
        val ad = manager.appOpenAd ?: return
        manager.appOpenAd = null
        ad.show(activity)
    }

    // The image pickers' interstitial and banner.
    /** Shows the interstitial to a free user; [onClosed] hears false at once when none is shown. */
    fun showInterstitialAd(activity: Activity, onClosed: (Boolean) -> Unit) {
        if (isAdRequired()) interstitialLazy.value.show(activity, onClosed) else onClosed(false)
    }

    /** A new banner, loading its ad, for a screen's ad slot; null when no ads may be shown. */
    fun getBannerAdView(): View? {
        if (!isAdRequired()) return null
        return AdView(context).apply {
            adUnitId = "ca-app-pub-0000000000000000/0000000000"
            setAdSize(AdSize.BANNER)
            loadAd(AdRequest.Builder().build())
        }
    }
    /** [getBannerAdView] under the name the simple picker reads. */
    val adView: View?
        get() = getBannerAdView()
}
