package xs

/** The user's plan as the premium screen shows it. */
data class SubscriptionState(
    val isPremium: Boolean = false,
    val subscriptionType: String = "",
    val isLifetime: Boolean = false,
) {
    val isSubscribed: Boolean
        get() = isPremium
}
