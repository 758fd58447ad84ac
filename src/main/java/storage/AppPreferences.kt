package storage

import android.content.SharedPreferences

/** The app's shared preferences, as [PreferenceStore] opens them. */
object AppPreferences {
    @JvmStatic
    fun get(): SharedPreferences = PreferenceStore.get()
}
