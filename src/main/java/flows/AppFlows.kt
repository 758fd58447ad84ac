package flows

import androidx.datastore.preferences.core.Preferences
import core.AppContext
import kotlinx.coroutines.flow.Flow
import lr.DataStores

/** App-wide flows that screens collect. */
object AppFlows {
    /** The app's saved settings: the current ones, then each change. */
    fun settingsFlow(): Flow<Preferences> = DataStores.get(AppContext.get()).data
}
