package preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import core.AppContext
import lr.DataStores

/** The editor's remover setting (its settings screen's toggle), kept in the app's DataStore. */
object EditorPreferences {
    private val KEY_ENABLED = booleanPreferencesKey("editor_remover_enabled")

    /** The toggle as saved in [preferences]; off until it is first set. */
    fun isEnabled(preferences: Preferences): Boolean = preferences[KEY_ENABLED] ?: false

    suspend fun setEnabled(enabled: Boolean) {
        DataStores.get(AppContext.get()).edit { it[KEY_ENABLED] = enabled }
    }
}
