/*
 * Sets the is_premium boolean within a DataStore preferences edit. An instance is a suspend
 * function of MutablePreferences, so it can be passed directly as an edit transform.
 */
package user

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/** Writes the premium flag into the app's DataStore. */
class SavePremiumStateTask(private val isPremium: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[KEY] = isPremium
    }

    companion object {
        @JvmField
        val KEY = booleanPreferencesKey("is_premium")
    }
}
