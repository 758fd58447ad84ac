// Stand-in for Firebase Remote Config (firebase-config is not served here): only the members the
// app calls. There is no remote. Each key answers its value from stubs/remote_config_defaults.json
// (the defaults the app's code gives for the keys it reads, and the premium plans and app settings
// (watermark on) a console would serve), or a default set through
// setDefaultsAsync, else the SDK's static defaults ("", false, 0).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap

class FirebaseRemoteConfig private constructor() {
    private val values = ConcurrentHashMap<String, String>()

    init {
        FirebaseRemoteConfig::class.java.getResourceAsStream("/stubs/remote_config_defaults.json")
            ?.bufferedReader()?.use { reader ->
                JsonParser.parseReader(reader).asJsonObject.entrySet().forEach { (key, value) ->
                    values[key] = if (value.isJsonPrimitive) value.asString else value.toString()
                }
            }
    }

    fun getString(key: String): String = values[key] ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("true", "1", "yes", "on")

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    fun getDouble(key: String): Double = getString(key).toDoubleOrNull() ?: 0.0

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        defaults.forEach { (key, value) -> values[key] = value.toString() }
        return Tasks.forResult(null)
    }

    /** Nothing is fetched: answers false (no new values were activated). */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
