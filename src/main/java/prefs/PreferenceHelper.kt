package prefs

import android.content.Context
import user.UserPreferences

/** Flags in the app's shared preferences (the file UserPreferences keeps). */
object PreferenceHelper {
    @JvmStatic
    fun setFlag(context: Context, key: String, value: Boolean) = UserPreferences.putBoolean(context, key, value)

    @JvmStatic
    fun getFlag(context: Context, key: String): Boolean = UserPreferences.getBoolean(context, key, false)
}
