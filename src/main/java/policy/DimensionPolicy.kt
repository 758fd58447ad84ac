package policy

import user.UserPreferences

/** Export size rule: premium users export at full size, others at the configured high dimension. */
object DimensionPolicy {
    @JvmStatic
    fun isUnlimited(): Boolean = UserPreferences.isPremium()
}
