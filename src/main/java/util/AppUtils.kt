package util

import android.content.SharedPreferences
import user.UserPreferences

/** Plan check of the picker's size limits, and the pickers' once-only flags. */
object AppUtils {
    @JvmStatic
    fun isPremium(): Boolean = UserPreferences.isPremium()

    @JvmStatic
    fun getBoolean(preferences: SharedPreferences, key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) =
        preferences.edit().putBoolean(key, value).apply()
}
