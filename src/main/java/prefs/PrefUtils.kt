package prefs

import android.content.SharedPreferences

/** Typed reads of a preferences file. */
object PrefUtils {
    @JvmStatic
    fun getBoolean(preferences: SharedPreferences, key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)
}
