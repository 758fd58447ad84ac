package wq

import ads.AdManager
import ads.RewardedAdHolder

/**
 * The editor preview's gate for the standard tier: while it stands (free user with ads on), the
 * action costs a rewarded ad, and without a loaded ad the upgrade dialog shows instead.
 */
class PremiumGate(private val ads: AdManager) {
    @JvmField
    val adManager: Lazy<RewardedAdHolder> = ads.rewardedAdLazy

    @JvmField
    val upgradeDialog: Lazy<UpgradeDialog> = lazy { UpgradeDialog() }

    /** Whether the gate stands: the user is not premium and ads run. */
    fun isPremium(): Boolean = ads.isAdRequired()
}
