/*
 * Holds editor premium and usage state: a filter UI state flow, a one-shot event channel for
 * errors, watermark and daily-limit checks, and the writing of billing purchases into stored
 * preferences. Construction launches subscription-loading and data-observing jobs in
 * viewModelScope, and refresh and purchase-update calls launch further jobs there.
 * syncSubscriptionState takes one purchase and plan pair, where null means no active plan. It
 * rewrites the premium flag, product details and expiry, and may start an expiration timer.
 */
package app.editor2

import analytics.AppAnalyticsTracker
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.BillingPlan
import com.android.billingclient.api.Purchase
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import core.AppContext
import app.media.editor.BitmapLoader
import app.media.editor.RemoveObjectConfigs
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import layout.DimensionUtils
import timber.log.Timber
import org.joda.time.Period
import app.dalletia.AvailableDalleTia
import ixvelio.app.remove.data.DailyLimitUsageConfig
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import prefs.PreferenceStore
import text.TextTabUtils
import androidx.datastore.preferences.core.edit
import uistate.ErrorMessage
import uistate.ErrorStateWithMessage
import uistate.ErrorType
import uistate.FilterUiState
import uistate.GenericError
import uistate.IdleFilterState
import uistate.LoadingFilterState
import uistate.NetworkError
import uistate.ReadyFilterState
import uistate.ServerOutageError
import uistate.TypedError
import user.SavePremiumStateTask
import user.UserPreferences

open class PremiumViewModel(open val bitmapHandler: BitmapLoader,
    open val subscriptionRepository: SubscriptionRepository, @JvmField val context: Context,
    private val call: PreferenceStore
) :
    ViewModel() {

    /**
     * Starts idle; setBusy and resetState move it between loading and ready.
     */
    private val filterState = MutableStateFlow<FilterUiState>(IdleFilterState)
    val expiration = filterState.asStateFlow()
    /**
     * A default Channel has no buffer, so send suspends until a collector of events takes the
     * value, and each event reaches only one collector.
     */
    private val _events = Channel<Any>()
    val events = _events.receiveAsFlow()
    val count = MutableStateFlow(0)
    @JvmField val purchaseState = MutableStateFlow(AvailableDalleTia(null, null))
    /**
     * The usage config is read from remote config on first access, not at construction.
     */
    @JvmField val usageConfig: Lazy<DailyLimitUsageConfig> = lazy { RemoteConfigDataStore.getUsageConfig() }
    val showWatermark get() = saveCounterEnable
    /**
     * The watermark shows only if the config enables it, RemoveObjectConfigs allows it, the user
     * qualifies, and it was not disabled by watching ads.
     */
    val saveCounterEnable = MutableStateFlow(
        TextTabUtils.isTrue(RemoveObjectConfigs.config().enableWaterMark) && RemoveObjectConfigs.shouldShowWatermark() && UserPreferences.isWatermarkApplicable() && !UserPreferences.getBoolean(
            AppContext.get(),
            "disable_watermark_by_watch_ads", false
        )
    )
    /**
     * While this is null, isDailyLimitReached returns false.
     */
    @JvmField var saveCounter: SaveCounter? = null

    init {
        // Both jobs start as soon as the view model is created and run concurrently.
        viewModelScope.launch { LoadSubscriptionJob() }
        viewModelScope.launch { ObserveDataJob() }
    }

    fun updateWatermarkState() {
        // Recomputes the same four conditions as the initial value, so a change in config or
        // preferences can be applied later.
        saveCounterEnable.value = TextTabUtils.isTrue(RemoveObjectConfigs.config().enableWaterMark) && RemoveObjectConfigs.shouldShowWatermark() && UserPreferences.isWatermarkApplicable() && !UserPreferences.getBoolean(
            AppContext.get(),
            "disable_watermark_by_watch_ads", false
        )
    }

    companion object {
    // Non-premium users hit the limit once their saved count reaches the configured daily limit.
    @JvmStatic
    fun isDailyLimitReached(viewModel: PremiumViewModel, limit: String): Boolean {
        val counter = viewModel.saveCounter
        val active = UserPreferences.isPremium()
        // When the config has no value for this limit, the chain yields null and the result is
        // false. With 5 saves and a limit of 5, 5 >= 5 gives true.
        return !active && counter != null && viewModel.usageConfig.value.getCounter(
            limit
        )?.let { configValue ->
            counter.getCounter(limit) >= configValue
        } == true
    }
    }


    fun refreshUsage() {
        viewModelScope.launch { UpdateCounterJob() }
    }

    fun refreshAll() {
        // The usage refresh is launched right after this job without waiting for it, so the two
        // run concurrently.
        viewModelScope.launch(block = RefreshAllJob(this))
        refreshUsage()
    }

    suspend fun handleErrorResult(error: CustomResult.Error) {
        _events.send(
            when (error.errorCode) {
                // Unknown codes fall back to GenericError, the same result as 1400.
                1400 -> GenericError()
                1500 -> ServerOutageError()
                1600 -> NetworkError()
                else -> GenericError()
            }
        )
    }

    fun sendError(error: ErrorStateWithMessage) {
        viewModelScope.launch { _events.send(error) }
    }

    fun resetState() {
        filterState.update { ReadyFilterState }
    }

    open fun onPurchasesUpdated(purchaseToBillingPlans: List<Pair<Purchase?, BillingPlan?>>) {
        viewModelScope.launch(block = PurchaseSyncJob(this, purchaseToBillingPlans))
    }

    suspend fun emitError(code: Int, resStringId: ErrorMessage) {
        _events.send(TypedError(
            when (code) {
                1500 -> ErrorType.SERVER_OUTAGE
                1600 -> ErrorType.NETWORK
                else -> ErrorType.API
            },
            null,
            resStringId
        ))
    }

    suspend fun syncSubscriptionState(billingPlans: Pair<Purchase?, BillingPlan?>?) {
        val isActive = billingPlans !=null
        // This is compared before the flag is changed below, so a switch between premium and
        // non-premium resets the stored access-token expiry to 0.
        if (UserPreferences.isPremium() != isActive) {
            UserPreferences.putLong(0L, AppContext.get(), "ACCESS_TOKEN_EXPIRED_AT")
        }

        if (!UserPreferences.isPremium() && isActive) {
            UserPreferences.setPremium(true)
        }

        if (!isActive) {
            UserPreferences.setPremium(false)
        }

        // The premium state is also written to the DataStore so readers of that store see the same
        // value.
        DimensionUtils.dataStore(AppContext.get()).edit(SavePremiumStateTask(isActive))
        AppAnalyticsTracker.analytics().setUserProperty("is_premium", UserPreferences.isPremium().toString())

        Timber.tag("LogService")
        Timber.d("Premium Plan status activated? :$isActive")

        // A missing plan or a lifetime value that is not true stores false.
        val storeProductId = billingPlans?.second?.isLifetime()
        val isLifetime = TextTabUtils.isTrue(storeProductId)

        UserPreferences.putBoolean(
            AppContext.get(),
            "IS_LIFETIME",
            isLifetime
        )

        val productId = billingPlans?.second?.subscriptionType()
        UserPreferences.putString(
            AppContext.get(),
            "SUBSCRIPTION_TYPE",
            productId ?: ""
        )
        // Only the purchase's first product is stored. When there is no purchase, an empty string
        // is stored instead of the old value.
        val prodId = billingPlans?.first?.products?.firstOrNull()
        UserPreferences.putString(AppContext.get(), "PRODUCT_ID",
                prodId ?: ""
            )
        val purchaseToken = billingPlans?.first?.purchaseToken
        UserPreferences.putString( AppContext.get(),
                "PURCHASE_TOKEN",
                purchaseToken ?: ""
            )
        val orderId = billingPlans?.first?.orderId
        UserPreferences.putString(AppContext.get(), "ORDER_ID",
                orderId ?: ""
            )

        val packageName = billingPlans?.first?.packageName ?: ""

        // Built from the product id and package name, either of which may be empty when no
        // purchase is given.
        val subscriptionSignatures =
            String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", prodId ?: "", packageName)

        UserPreferences.putString(AppContext.get(), "SUBSCRIPTION_MANAGEMENT_URL", subscriptionSignatures)

        val timeMillis = billingPlans?.first?.purchaseTime
        val duration = billingPlans?.second?.billingPeriod()

        // Without a purchase time or a billing period, no new expiry is written and no timer
        // starts.
        if ((timeMillis != null) && (duration != null)) {
            val expirationDate = Date(timeMillis)
            // Expiry is the purchase time plus the plan's ISO period, or 7 days if it cannot be parsed.
            val period = try {
                Period.parse(duration)
            } catch (e: Exception) {
                Timber.tag("LogService")
                Timber.e(e, "Unable to parse duration $duration")
                // On a parse failure the plan is treated as lasting 7 days.
                Period.days(7)
            }
            val calendar = Calendar.getInstance()
            calendar.time = expirationDate
            // Adds the period's years, months, days, hours and minutes in turn. For "P1M", the
            // expiry is one calendar month after purchaseTime.
            calendar.add(1, period.years)
            calendar.add(2, period.months)
            calendar.add(5, period.days)
            calendar.add(10, period.hours)
            calendar.add(12, period.minutes)

            UserPreferences.putLong(calendar.timeInMillis, AppContext.get(), "SUBSCRIPTION_EXPIRED_AT")

            val millis = calendar.timeInMillis - System.currentTimeMillis()

            // A timer is started only when the expiry is still in the future; an expired plan gets
            // no timer.
            if (millis > 0L) {
                viewModelScope.launch(block = ExpirationTimerJob(millis, this))
            }
        }

        if (isActive) {
            // Having an active plan signs the user out of the named Firebase app and clears the
            // stored sign-in state and access token.
            FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).signOut()
            UserPreferences.setSignedIn(false)
            UserPreferences.setTokenExpiredAt(0L)
            UserPreferences.setAccessToken("")
        }
    }

    /** Busy shows the loading dialog; done dismisses it (ReadyFilterState), as the screens' collector reads them. */
    fun setBusy(isLoading: Boolean) {
        filterState.update { if (isLoading) LoadingFilterState(isLoading) else ReadyFilterState }
    }

    fun <T> toSharedState(flow: Flow<List<T>>): StateFlow<List<T>> {
        // Starts as an empty list and keeps collecting the source for 5 seconds after the last
        // subscriber leaves.
        return flow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())
    }

    /** The screen state under the name the editor preview's LUT load uses. */
    val filterUiState: MutableStateFlow<FilterUiState> get() = filterState
}
