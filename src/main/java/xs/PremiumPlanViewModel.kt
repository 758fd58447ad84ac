/*
 * Runs the premium purchase. loadPlans puts the configured plans into uiState, connects a
 * BillingClient and fills in each plan's ProductDetails. purchase then opens the store flow for
 * the selected plan. The store's answer arrives in onPurchasesUpdated, which hands the matched
 * purchases to PremiumViewModel and publishes the new subscription state through uiState and
 * subscriptionState. The connection ends in finishPremiumFlow or onCleared.
 */
package xs

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.editor2.PremiumViewModel
import app.media.editor.BitmapLoader
import app.media.editor.RemoveObjectConfigs
import billing.BillingPlan
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import prefs.PreferenceStore
import kotlin.coroutines.resume

/**
 * The premium screen: the plans of PREMIUM_PLANS with the store's details, and their purchase
 * through Play Billing. A completed purchase goes through the premium sync of PremiumViewModel.
 */
class PremiumPlanViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore,
) : PremiumViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore), PurchasesUpdatedListener {

    /**
     * Read by the screen and the sheet. Every write goes through update, which applies the change
     * atomically, so UI and billing callbacks don't overwrite each other's fields.
     */
    val uiState = MutableStateFlow(PremiumPlanUiState())
    /**
     * After a successful purchase it holds the same state as uiState.subscriptionState, for
     * LiveData observers.
     */
    val subscriptionState = MutableLiveData<SubscriptionState>()
    /**
     * The application context keeps the navigator from holding on to an Activity.
     */
    val homeNavigator = PremiumHomeNavigator(context.applicationContext ?: context)

    /**
     * Built once per view model with this as the purchase listener. Pending one-time purchases are
     * allowed, so a purchase can arrive as PENDING; onPurchasesUpdated leaves those out.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context.applicationContext ?: context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /** Shows the configured plans, then adds the store's details once billing answers. */
    fun loadPlans() {
        // Config entries that BillingPlan.fromConfig can't turn into a plan are dropped, and a
        // missing config gives an empty list.
        val plans = RemoveObjectConfigs.read("PREMIUM_PLANS", List::class.java).orEmpty().mapNotNull(BillingPlan::fromConfig)
        // The plans show at once, without prices. An earlier selection is kept across reloads;
        // otherwise the first plan is picked.
        uiState.update { it.copy(plans = plans, selectedPlan = it.selectedPlan ?: plans.firstOrNull()) }
        // No store call when there is nothing to query.
        if (plans.isEmpty()) return
        viewModelScope.launch {
            // If setup fails, plans keep productDetails null, so purchase reports purchaseFailed.
            if (connect()) queryProductDetails(plans)
        }
    }

    fun selectPlan(plan: BillingPlan) {
        // Picking a plan again clears the earlier failure note.
        uiState.update { it.copy(selectedPlan = plan, purchaseFailed = false) }
    }

    /** Opens the store's purchase flow for the selected plan; without the store it fails at once. */
    fun purchase(activity: Activity) {
        // null until queryProductDetails has matched this plan.
        val details = uiState.value.selectedPlan?.productDetails
        if (!billingClient.isReady || details == null) {
            uiState.update { it.copy(purchaseFailed = true) }
            return
        }
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // Subscriptions need an offer token, and the first offer is taken. One-time products have
        // no subscription offers, so none is set for them.
        details.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        val result = billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build(),
        )
        // A non-OK code means the flow didn't open. A flow that opens reports its outcome later in
        // onPurchasesUpdated.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            uiState.update { it.copy(purchaseFailed = true) }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // Only PURCHASED entries count, so an answer holding nothing but pending purchases is
        // treated as a failure.
        val bought = purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // Any non-OK code, including the user cancelling, marks the purchase failed.
        if (result.responseCode != BillingClient.BillingResponseCode.OK || bought.isEmpty()) {
            uiState.update { it.copy(purchaseFailed = true) }
            return
        }
        val plans = uiState.value.plans
        // Each purchase is paired with the first configured plan whose productId it contains, or
        // with null when none matches.
        val pairs = bought.map { purchase -> purchase to plans.firstOrNull { it.productId in purchase.products } }
        // The list argument resolves to the inherited PremiumViewModel overload, not to this
        // method.
        onPurchasesUpdated(pairs)
        // Only the first purchase decides the state shown. With no matching plan, the type is ""
        // and lifetime is false.
        val plan = pairs.first().second
        val state = SubscriptionState(true, plan?.subscriptionType().orEmpty(), plan?.isLifetime() == true)
        subscriptionState.postValue(state)
        uiState.update { it.copy(subscriptionState = state, isPurchased = true, purchaseFailed = false) }
    }

    /**
     * Suspends until the first setup answer. A continuation resumes only once, so the isActive
     * checks ignore a later disconnect after setup.
     */
    private suspend fun connect(): Boolean {
        if (billingClient.isReady) return true
        return suspendCancellableCoroutine { continuation ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (continuation.isActive) continuation.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
                }

                override fun onBillingServiceDisconnected() {
                    if (continuation.isActive) continuation.resume(false)
                }
            })
        }
    }

    /**
     * Queries subscriptions and one-time products separately, since each product in a query
     * carries one type. Lifetime plans go to INAPP and all other plans to SUBS. For example, a
     * monthly plan and a lifetime plan give two queries of one product each.
     */
    private suspend fun queryProductDetails(plans: List<BillingPlan>) {
        val details = listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP).flatMap { type ->
            val products = plans.filter { (type == BillingClient.ProductType.INAPP) == it.isLifetime() }
                .map { QueryProductDetailsParams.Product.newBuilder().setProductId(it.productId).setProductType(type).build() }
            // Skips a type that no plan uses.
            if (products.isEmpty()) return@flatMap emptyList()
            val result = billingClient.queryProductDetails(QueryProductDetailsParams.newBuilder().setProductList(products).build())
            result.productDetailsList.orEmpty()
        }
        // Plans without returned details get productDetails null. The selection is swapped for its
        // updated copy, or becomes null if its id is no longer listed.
        uiState.update { state ->
            val withDetails = state.plans.map { plan -> plan.copy(productDetails = details.firstOrNull { it.productId == plan.productId }) }
            state.copy(plans = withDetails, selectedPlan = withDetails.firstOrNull { it.productId == state.selectedPlan?.productId })
        }
    }

    /** Ends the premium flow: the store connection is no longer needed once the screen closes. */
    fun finishPremiumFlow() {
        // After this the client is no longer ready, so a purchase fails at once with
        // purchaseFailed.
        billingClient.endConnection()
    }

    override fun onCleared() {
        // Ends the connection also when the view model is cleared without finishPremiumFlow.
        billingClient.endConnection()
        super.onCleared()
    }
}
