package prefs

import android.content.Context
import user.UserPreferences

/** Counters in the app's shared preferences (a missing one reads 0), and the premium flag. */
object AppPrefs {
    @JvmStatic
    fun getInt(context: Context, key: String): Int = UserPreferences.preferences(context).getInt(key, 0)

    @JvmStatic
    fun putInt(context: Context, value: Int, key: String) =
        UserPreferences.preferences(context).edit().putInt(key, value).apply()

    @JvmStatic
    fun isPremium(): Boolean = UserPreferences.isPremium()

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) =
        UserPreferences.preferences(context).edit().putBoolean(key, value).apply()
}

/** True for a premium user. */
fun isPro(): Boolean = UserPreferences.isPremium()

fun putBoolean(preferences: android.content.SharedPreferences, key: String, value: Boolean) =
    preferences.edit().putBoolean(key, value).apply()
