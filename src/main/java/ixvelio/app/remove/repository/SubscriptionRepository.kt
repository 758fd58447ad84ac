package ixvelio.app.remove.repository

import android.content.Context
import app.dalletia.DalleTia
import app.media.editor.BitmapLoader
import app.util.safeApiCall
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import ixvelio.app.remove.data.AIHairResponse
import ixvelio.app.remove.data.BackgroundResponse
import ixvelio.app.remove.data.ServiceConfig
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ImageResultResponse
import ixvelio.app.remove.repository.room.IxveLioDatabase
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import prefs.PreferenceStore
import upload.PartFactory

/**
 * The repository the view models share. It reads the user's subscription as the store reports it
 * (Play Billing: subscriptions and one-time products); nothing here grants premium, the view
 * models decide from the purchases. It also makes the backend calls of the tools ([api]) and reads
 * the local task table ([database]).
 */
open class SubscriptionRepository(
    context: Context,
    private val api: PreferenceStore,
    private val database: IxveLioDatabase,
) : PurchasesUpdatedListener {

    private val preferences = context.getSharedPreferences(storage.PreferenceStore.FILE_NAME, Context.MODE_PRIVATE)

    /** The services the home screen lists, as the remote config gives them. */
    val servicesState = MutableSharedFlow<List<ServiceConfig>>(replay = 1)

    /** Emits when a paid period was found over. */
    val expiredEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val billingClient: BillingClient = BillingClient.newBuilder(context.applicationContext ?: context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    private val _purchases = MutableStateFlow<List<Purchase>?>(null)

    /** The last purchases read from the store; null until the first query. */
    val purchases: StateFlow<List<Purchase>?> = _purchases

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            _purchases.value = purchases.orEmpty()
        }
    }

    /** Connects to the store if needed; false when billing is unavailable. */
    open suspend fun ensureConnected(): Boolean {
        if (billingClient.isReady) return true
        return suspendCancellableCoroutine { cont ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (cont.isActive) cont.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
                }

                override fun onBillingServiceDisconnected() {
                    if (cont.isActive) cont.resume(false)
                }
            })
        }
    }

    /** Reads the owned subscriptions and products into [purchases]. */
    open suspend fun queryPurchases() {
        val owned = mutableListOf<Purchase>()
        for (type in listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)) {
            val result = billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(type).build()
            )
            if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                owned += result.purchasesList
            }
        }
        _purchases.value = owned
    }

    /** Connects and reads the purchases again; an unreachable store leaves them as they are. */
    open suspend fun refresh(tag: String? = null) {
        if (ensureConnected()) queryPurchases()
    }

    /** The purchases after a fresh read. */
    open suspend fun fetchSubscription(): List<Purchase> {
        refresh()
        return _purchases.value.orEmpty()
    }

    /** Whether the stored premium period (SUBSCRIPTION_EXPIRED_AT) is over. */
    open fun isExpired(): Boolean {
        val expiredAt = preferences.getLong("SUBSCRIPTION_EXPIRED_AT", 0L)
        return preferences.getBoolean("IS_PREMIUM", false) && expiredAt in 1 until System.currentTimeMillis()
    }

    /** Tells the observers of [expiredEvents], and reads the purchases again. */
    open suspend fun notifyExpired() {
        expiredEvents.emit(Unit)
        refresh()
    }

    /** How many video tasks are still being worked on by the server (the task queue). */
    open suspend fun fetchCount(): Int = withContext(Dispatchers.IO) {
        database.bellaZoTaskDao().getAll().count { it.isProcessing() }
    }

    private fun workingImage(): MultipartBody.Part = PartFactory.create(File(BitmapLoader.getImagePath()), "image")

    /** Text found in the session's image; without a session the working image opens one. */
    open suspend fun eraseText(sessionId: String?): CustomResult<DalleTia> =
        safeApiCall { api.scanText(sessionId, if (sessionId == null) workingImage() else null) }

    /** Wires found in the session's image; without a session the working image opens one. */
    open suspend fun eraseWire(sessionId: String?): CustomResult<DalleTia> =
        safeApiCall { api.scanWire(sessionId, if (sessionId == null) workingImage() else null) }

    open suspend fun fetchCollections(): CustomResult<List<ImageGraphicShape>> = safeApiCall { api.fetchCollections() }

    open suspend fun fetchStyles(): AIHairResponse = api.fetchStyles()

    open suspend fun processImage(
        image: MultipartBody.Part,
        style: MultipartBody.Part,
        strength: MultipartBody.Part,
    ): ImageResultResponse = api.processImage(image, style, strength)

    /** The background photos of the background editor. */
    open suspend fun load(): BackgroundResponse = api.load()

    companion object {
        @JvmStatic
        fun fetchSubscriptions(repository: SubscriptionRepository, continuation: Continuation<Any?>): Any? =
            (suspend { repository.fetchSubscription() }).startCoroutineUninterceptedOrReturn(continuation)

        @JvmStatic
        fun refresh(tag: String?, continuation: Continuation<Any?>, repository: SubscriptionRepository): Any? =
            (suspend { repository.refresh(tag) }).startCoroutineUninterceptedOrReturn(continuation)
    }
}
