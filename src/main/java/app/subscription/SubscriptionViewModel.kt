package app.subscription

import android.app.Activity
import android.content.Context
import app.ads.AdManager
import app.core.awaitValue
import app.core.toSource
import app.media.editor.BitmapLoader
import app.media.editor.ConfigStore
import app.media.editor.ImageEditRepository
import app.media.editor.Navigator
import app.media.editor.RemoteConfigReader
import app.editor2.PremiumViewModel
import app.prefs.PreferenceStore
import com.android.billingclient.api.Purchase
import kotlin.random.Random
import kotlin.random.nextInt
import kotlinx.coroutines.flow.MutableStateFlow
import ixvelio.app.remove.ads.admob.AdsConfig
import ixvelio.app.remove.repository.SubscriptionRepository

class SubscriptionViewModel(
    bitmapLoader: BitmapLoader,
    repository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore,
    val navigator: Navigator,
    val adManager: AdManager,
    val userRepository: ImageEditRepository
) : PremiumViewModel(bitmapLoader, repository, context, preferenceStore) {

    val loadingState = MutableStateFlow(true)
    val pendingState = MutableStateFlow<Any?>(null)

    suspend fun loadPurchases() {
        // Without a billing connection, purchases are not queried and subscription state is left
        // unchanged.
        if (!this.repository.ensureConnected()) {
            return
        }
        this.repository.queryPurchases()
        // A null purchase list counts as empty; only the first PURCHASED entry is synced, or null
        // when there is none.
        val purchaseList = awaitValue(toSource(this.repository.purchases)) ?: emptyList()
        syncSubscriptionState(
            purchaseList.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.let {
                Pair(it, null)
            }
        )
    }

    suspend fun showInterAd(activity: Activity): Boolean {
        if (!ConfigStore.isEnabled()) {
            return false
        }

        // Falls back to 50 percent with an inter ad when ADS_CONFIG is absent.
        val adsConfig = RemoteConfigReader.get<AdsConfig>("ADS_CONFIG", AdsConfig::class.java)
            ?: AdsConfig(50, "inter")

        // Roll 0..100 (inclusive) against the configured splash ad percentage
        if (Random.nextInt(0..100) > adsConfig.showSplashAdPercent) {
            // At 50, rolls 51..100 end here, so 51 of 101 rolls go on.
            return false
        }

        val shouldShowInterAd = adsConfig.shouldShowInterAd
        if (adManager.isReady()) {
            val adShower = adManager.adShower
            if (shouldShowInterAd) {
                adShower.showInter(activity)
            } else {
                adShower.showOther(activity)
            }
        }
        // Returns true once the roll passes, even when the ad manager is not ready and nothing is
        // shown.
        return true
    }
}
