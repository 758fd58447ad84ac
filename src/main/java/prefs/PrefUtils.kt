package prefs

import android.content.SharedPreferences
import user.UserPreferences

/** Typed reads of a preferences file. */
object PrefUtils {
    @JvmStatic
    fun getBoolean(preferences: SharedPreferences, key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    @JvmStatic
    fun getInt(preferences: SharedPreferences, key: String): Int = preferences.getInt(key, 0)

    @JvmStatic
    fun putInt(preferences: SharedPreferences, value: Int, key: String) = preferences.edit().putInt(key, value).apply()

    /** The user has premium (the purchase sync keeps it). */
    @JvmStatic
    fun isPro(): Boolean = UserPreferences.isPremium()
}
