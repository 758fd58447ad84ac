package app.subscription

import android.app.Activity
import android.content.Context
import ads.AdManager
import ads.consent.ConsentManager
import ads.consent.requestConsent
import app.core.awaitValue
import app.core.toSource
import app.media.editor.BitmapLoader
import app.media.editor.ConfigStore
import app.media.editor.ImageEditRepository
import app.media.editor.Navigator
import app.media.editor.RemoteConfigReader
import app.media.editor.RemoveObjectConfigs
import app.editor2.PremiumViewModel
import prefs.PreferenceStore
import com.android.billingclient.api.Purchase
import kotlin.random.Random
import kotlin.random.nextInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import org.koin.java.KoinJavaComponent
import ixvelio.app.remove.ads.admob.AdsConfig
import ixvelio.app.remove.repository.SubscriptionRepository

class SubscriptionViewModel(
    bitmapLoader: BitmapLoader,
    val repository: SubscriptionRepository,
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

    /** Fetches and activates the remote config; the splash moves on once it is in. */
    suspend fun loadRemoteConfig() {
        RemoveObjectConfigs.load()
        loadingState.value = false
    }

    /** Waits for the config, then marks the move on from the splash as pending. */
    suspend fun progressUpdate() {
        loadingState.first { !it }
        pendingState.value = true
    }

    /**
     * Syncs the purchases and the user's info, then, once the config is in, may show the splash
     * ad and opens home.
     */
    suspend fun load(activity: Activity) {
        loadPurchases()
        loadUserInfo(this)
        pendingState.first { it != null }
        // Consent is asked before the first ad may show.
        KoinJavaComponent.get<ConsentManager>(ConsentManager::class.java).requestConsent(activity)
        showInterAd(activity)
        navigator.openHome(activity)
    }

    companion object {
        /** Asks the store for the user's purchases, for the sync that follows. */
        suspend fun syncPurchases() {
            val repository = KoinJavaComponent.get<SubscriptionRepository>(SubscriptionRepository::class.java)
            if (repository.ensureConnected()) {
                repository.queryPurchases()
            }
        }
    }
}
