package ixvelio.app.remove.repository

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The user's subscription as the store reports it: connects to Play Billing, reads the purchases
 * (subscriptions and one-time products) and publishes them. Nothing here grants premium; the
 * view models decide from the purchases.
 */
open class SubscriptionRepository(context: Context) : PurchasesUpdatedListener {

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

    companion object {
        @JvmStatic
        fun fetchSubscriptions(repository: SubscriptionRepository, continuation: Continuation<Any?>): Any? =
            (suspend { repository.fetchSubscription() }).startCoroutineUninterceptedOrReturn(continuation)

        @JvmStatic
        fun refresh(tag: String?, continuation: Continuation<Any?>, repository: SubscriptionRepository): Any? =
            (suspend { repository.refresh(tag) }).startCoroutineUninterceptedOrReturn(continuation)
    }
}
