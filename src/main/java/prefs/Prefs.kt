package prefs

import android.content.SharedPreferences
import core.AppContext
import user.UserPreferences

/** The app's shared preferences, where the tools keep their save counters. */
object Prefs {
    @JvmStatic
    fun current(): SharedPreferences = UserPreferences.preferences(AppContext.get())
}
