package util

import user.UserPreferences

/** Plan check of the picker's size limits. */
object AppUtils {
    @JvmStatic
    fun isPremium(): Boolean = UserPreferences.isPremium()
}
