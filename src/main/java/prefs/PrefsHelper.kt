package prefs

import android.content.SharedPreferences

/** Counter and flag reads and writes on the given preferences; a missing counter reads 0. */
object PrefsHelper {
    @JvmStatic
    fun getInt(preferences: SharedPreferences, key: String): Int = preferences.getInt(key, 0)

    @JvmStatic
    fun putInt(preferences: SharedPreferences, value: Int, key: String) = preferences.edit().putInt(key, value).apply()

    @JvmStatic
    fun getBoolean(preferences: SharedPreferences, key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) =
        preferences.edit().putBoolean(key, value).apply()
}
