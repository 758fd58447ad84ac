package billing

import com.android.billingclient.api.ProductDetails

/**
 * A plan offered on the premium screen: an entry of the PREMIUM_PLANS config, with the store's
 * product details once billing answers for it.
 */
data class BillingPlan(
    val productId: String,
    val type: String?,
    val period: String?,
    val productDetails: ProductDetails? = null,
) {
    /** A one-time purchase that never expires. */
    fun isLifetime(): Boolean = type == "lifetime" || productDetails?.productType == "inapp"

    fun subscriptionType(): String? = type

    /** ISO-8601 period of the subscription, from the store when it answered, else from the config. */
    fun billingPeriod(): String? = productDetails?.subscriptionOfferDetails?.firstOrNull()
        ?.pricingPhases?.pricingPhaseList?.lastOrNull()?.billingPeriod ?: period

    /** The store's price, or null while the store hasn't answered. */
    fun price(): String? = productDetails?.oneTimePurchaseOfferDetails?.formattedPrice
        ?: productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice

    companion object {
        /** A plan from one PREMIUM_PLANS entry (Gson map), or null without a product id. */
        @JvmStatic
        fun fromConfig(entry: Any?): BillingPlan? {
            val map = entry as? Map<*, *> ?: return null
            val productId = map["productId"] as? String ?: return null
            return BillingPlan(productId, map["type"] as? String, map["period"] as? String)
        }
    }
}
