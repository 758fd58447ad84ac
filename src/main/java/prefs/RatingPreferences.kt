package prefs

import android.content.SharedPreferences
import storage.PreferenceStore

/** The rating prompt's state in the app's shared preferences. */
object RatingPreferences {
    private const val SHOWN_AT = "rating_prompt_shown_at"
    private const val DAY = 24 * 60 * 60 * 1000L

    @JvmStatic
    fun getBoolean(preferences: SharedPreferences, key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    /**
     * True while the prompt is held back: it was shown less than a day ago. Otherwise the prompt
     * may show now, and this counts as its showing.
     */
    @JvmStatic
    fun isRatingPromptHeldBack(): Boolean {
        val preferences = PreferenceStore.getPreferences()
        val now = System.currentTimeMillis()
        if (now - preferences.getLong(SHOWN_AT, 0L) < DAY) return true
        preferences.edit().putLong(SHOWN_AT, now).apply()
        return false
    }
}
