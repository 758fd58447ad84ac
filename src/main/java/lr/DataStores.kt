/*
 * Gives every caller holding any Context the one app_data preferences store.
 */
package lr

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's one preferences DataStore (premium state, save counter). */
object DataStores {
    private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_data")

    /**
     * Going through applicationContext means activities and services all reach the same instance.
     */
    @JvmStatic
    fun get(context: Context): DataStore<Preferences> = context.applicationContext.appDataStore
}
