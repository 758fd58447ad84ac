/*
 * Returns the preferences UserPreferences opens for the application context that AppContext holds.
 */
package tg

import android.content.SharedPreferences
import core.AppContext
import user.UserPreferences

/** The app's shared preferences. */
object AppPrefs {
    @JvmStatic
    fun getPreferences(): SharedPreferences = UserPreferences.preferences(AppContext.get())
}
