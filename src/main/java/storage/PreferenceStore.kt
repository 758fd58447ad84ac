/*
 * Opens the private preferences file FILE_NAME from the application context; getDefault and get
 * return that same file.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import ixvelio.app.remove.IxveLioApplication

/** The app's shared preferences (the same file as user.UserPreferences). */
object PreferenceStore {
    const val FILE_NAME = "ixvelio_preferences"

    /**
     * Each call asks the context again instead of keeping an instance.
     */
    @JvmStatic
    fun getPreferences(): SharedPreferences =
        IxveLioApplication.appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getDefault(): SharedPreferences = getPreferences()

    @JvmStatic
    fun get(): SharedPreferences = getPreferences()
}
