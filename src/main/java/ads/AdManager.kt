package ads

import ads.consent.AdsGate
import ads.consent.InterstitialAdManager
import android.content.Context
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
}
