package stats

import android.content.SharedPreferences

/** Reads a save counter; one never written reads 0. */
object Counters {
    @JvmStatic
    fun getInt(preferences: SharedPreferences, key: String): Int = preferences.getInt(key, 0)
}
