package app.billing

import user.UserPreferences

/** The user's plan as the editors read it. */
object SubscriptionState {
    @JvmStatic
    val isPremium: Boolean get() = UserPreferences.isPremium()
}
