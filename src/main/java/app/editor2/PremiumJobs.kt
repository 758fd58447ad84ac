package app.editor2

import billing.BillingPlan
import com.android.billingclient.api.Purchase
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Refreshes the subscription from the repository. */
fun RefreshAllJob(viewModel: PremiumViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.subscriptionRepository.refresh()
}

/** Syncs the premium state with the first completed purchase that billing reports, or with none. */
fun PurchaseSyncJob(
    viewModel: PremiumViewModel,
    purchaseToBillingPlans: List<Pair<Purchase?, BillingPlan?>>,
): suspend CoroutineScope.() -> Unit = {
    viewModel.syncSubscriptionState(purchaseToBillingPlans.firstOrNull { it.first?.purchaseState == Purchase.PurchaseState.PURCHASED })
}

/** Ends premium when the subscription's period is over. */
fun ExpirationTimerJob(millis: Long, viewModel: PremiumViewModel): suspend CoroutineScope.() -> Unit = {
    delay(millis)
    viewModel.syncSubscriptionState(null)
}

/** How many purchases the store reports for the user. */
suspend fun SubscriptionRepository.fetchCount(): Int = fetchSubscription().size
