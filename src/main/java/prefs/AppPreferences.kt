package prefs

import android.content.Context
import core.AppContext
import user.UserPreferences

/** The app's preferences as the video enhancer reads them (the file of UserPreferences). */
object AppPreferences {
    @JvmStatic
    fun isPremium(): Boolean = UserPreferences.isPremium()

    /** How many enhanced videos the user has saved (0: the next enhancement is the free first use). */
    @JvmStatic
    fun getSavedBellaZoCount(): Int = UserPreferences.preferences(AppContext.get()).getInt("SAVED_ENHANCE_VIDEO_COUNT", 0)

    @JvmStatic
    fun putInt(context: Context, value: Int, key: String) =
        UserPreferences.preferences(context).edit().putInt(key, value).apply()
}
