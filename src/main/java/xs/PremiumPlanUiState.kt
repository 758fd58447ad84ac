package xs

import billing.BillingPlan

/** What the premium screen shows. */
data class PremiumPlanUiState(
    val screenMode: PremiumScreenMode = PremiumScreenMode.NORMAL,
    val showPlanToggle: Boolean = true,
    val selectedService: String = "remove_object",
    val subscriptionState: SubscriptionState? = null,
    val plans: List<BillingPlan> = emptyList(),
    val selectedPlan: BillingPlan? = null,
    /** The last purchase didn't go through. */
    val purchaseFailed: Boolean = false,
    val isPurchased: Boolean = false,
)
