/*
 * Hands out the single app-wide preferences DataStore from lr.DataStores.
 */
package layout

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import lr.DataStores

object DimensionUtils {
    /** The app's preferences DataStore. */
    @JvmStatic
    fun dataStore(context: Context): DataStore<Preferences> = DataStores.get(context)
}
