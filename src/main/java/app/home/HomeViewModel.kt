package app.home

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.editor2.PremiumViewModel
import app.media.editor.BitmapLoader
import app.media.editor.RemoveObjectConfigs
import app.media.editor.SERVICES_LOADER
import ixvelio.app.remove.data.LimitedDealConfig
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import json.types.RemoveService
import json.types.ServiceTier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import prefs.PreferenceStore
import tg.AppPrefs
import user.UserPreferences

/**
 * Home: the top banners of HOME_BANNERS_CONFIG, the services of SERVICES_CONFIG_V2 (or the built-in
 * list) in two tiers, the pro badge, the limited deal offered to free users, and the onboarding
 * shown once on the first tier-1 service.
 */
class HomeViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore
) : PremiumViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore), HomeViewModelCallback {

    val uiState = MutableStateFlow(
        HomeUiState(emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), false, false, 0L, 0L, null)
    )

    /** The home onboarding, hidden once MarkOnboardingShownCoroutine stores it as shown. */
    @JvmField
    val popupState = MutableStateFlow(OnboardingUiState(null, false, 0, false, 0))

    fun load() {
        @Suppress("UNCHECKED_CAST")
        val services = SERVICES_LOADER() as List<RemoveService>
        val tier1 = services.filter { it.tier == ServiceTier.TIER1 }
        val tier2 = services.filter { it.tier != ServiceTier.TIER1 }
        val premium = UserPreferences.isPremium()
        val config = RemoveObjectConfigs.read("LIMITED_DEAL_CONFIG", LimitedDealConfig::class.java)
        val banners = RemoveObjectConfigs.read("HOME_BANNERS_CONFIG", Array<HomeServiceUseCaseItem>::class.java).orEmpty()
        val now = System.currentTimeMillis()
        val deal = if (premium || config?.isEnabled == false) null else LimitedDeal(now).let { default ->
            val discount = config?.discount ?: default.discount
            LimitedDeal(now, config?.durationMillis ?: default.durationMillis, "${discount.toInt()}%", discount, null)
        }
        uiState.update {
            HomeUiState.copyHomeUiState(
                it, ArrayList(banners.asList()), ArrayList(tier1), ArrayList(tier2), null, premium, deal != null, now,
                deal?.durationMillis ?: 0L, deal, 8
            )
        }
        // The onboarding points at the first tier-1 service, else the first service.
        val shown = AppPrefs.getPreferences().getBoolean("IS_HOME_ONBOARDING_SHOWN", false)
        val first = tier1.firstOrNull() ?: services.firstOrNull()
        popupState.value = OnboardingUiState(first, first in tier1, tier1.size, !shown && first != null, 0)
    }

    /** Hides the onboarding for good. */
    fun markOnboardingShown() {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = MarkOnboardingShownCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The limited deal is over (its countdown ended or the user closed it). */
    fun dismissLimitedDeal() {
        uiState.update { HomeUiState.copyHomeUiState(it, null, null, null, null, false, false, 0L, 0L, null, 0x1ff xor 32 xor 256) }
    }
}
