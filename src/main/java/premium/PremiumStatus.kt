package premium

import user.UserPreferences

object PremiumStatus {
    /** Whether the user holds premium, as the purchase sync stored it. */
    @JvmStatic
    fun isPremium(): Boolean = UserPreferences.isPremium()
}
