package store

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import core.AppContext
import ixvelio.app.remove.data.SaveCounter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first
import lr.DataStores
import user.UserPreferences

/** Keeps today's [SaveCounter] in the app's DataStore; on a new day the counts start at 0 again. */
object SaveCounterStore {
    @JvmField
    val KEY = stringPreferencesKey("save_counter")
    private val gson = Gson()

    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** Premium users have no daily limit. */
    @JvmStatic
    fun isUnlimited(): Boolean = UserPreferences.isPremium()

    /** The stored JSON of the counter, or null. */
    @JvmStatic
    fun stored(preferences: Preferences): String? = preferences[KEY]

    /** Today's counter from its stored JSON; counts of another day, or none, read as 0. */
    @JvmStatic
    fun parse(json: String?): SaveCounter {
        val today = today()
        val counter = json?.let { runCatching { gson.fromJson(it, SaveCounter::class.java) }.getOrNull() }
        return if (counter != null && counter.day == today) counter else SaveCounter(0, 0, today)
    }

    suspend fun read(): SaveCounter = parse(stored(DataStores.get(AppContext.get()).data.first()))

    suspend fun save(counter: SaveCounter) {
        DataStores.get(AppContext.get()).edit { it[KEY] = gson.toJson(counter.copy(day = today())) }
    }

    /** Counts one more save for a daily key. */
    suspend fun increase(key: String) {
        DataStores.get(AppContext.get()).edit { preferences ->
            val counter = parse(stored(preferences))
            val updated = when (key) {
                "editor_preview" -> counter.copy(editorPreview = counter.getCounter(key) + 1)
                "enhance_video" -> counter.copy(bellaZo = counter.getCounter(key) + 1)
                else -> counter
            }
            preferences[KEY] = gson.toJson(updated)
        }
    }
}
