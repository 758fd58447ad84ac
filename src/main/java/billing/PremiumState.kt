package billing

import user.UserPreferences

object PremiumState {
    /** Whether the user holds premium, as the purchase sync stored it. */
    @JvmStatic
    fun isPremium(): Boolean = UserPreferences.isPremium()
}
