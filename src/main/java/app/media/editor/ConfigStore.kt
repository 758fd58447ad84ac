package app.media.editor

import com.google.gson.Gson

/** The JSON parser of the remote configs, and whether ads are on. */
object ConfigStore {
    @JvmStatic
    val gson: Gson
        get() = RemoveObjectConfigs.parser

    @JvmStatic
    fun isEnabled(): Boolean = RemoveObjectConfigs.isAdsEnabled()
}
