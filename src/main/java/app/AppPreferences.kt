package app

import android.content.SharedPreferences
import tg.AppPrefs

/** The app's shared preferences. */
fun appPreferences(): SharedPreferences = AppPrefs.getPreferences()
