package app.media.editor

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.gson.Gson
import ixvelio.app.remove.data.DailyLimitUsageConfig
import ixvelio.app.remove.data.RemoveObjectConfig
import ixvelio.app.remove.data.VersionConfig

/** The app's settings read from remote config, each a JSON value under its key. */
object RemoveObjectConfigs {
    private val gson = Gson()

    private fun <T> read(key: String, type: Class<T>): T? =
        runCatching { gson.fromJson(Firebase.remoteConfig.getString(key), type) }.getOrNull()

    class AppConfig(
        val enableWaterMark: Boolean? = true,
        val showWatermark: Boolean? = true,
        val adsEnabled: Boolean? = true,
        val latestAppVersion: String? = null,
    )

    @JvmStatic
    fun config(): AppConfig = read("APP_CONFIG", AppConfig::class.java) ?: AppConfig()

    @JvmStatic
    fun getAppConfig(): AppConfig = config()

    @JvmStatic
    fun shouldShowWatermark(): Boolean = config().showWatermark != false

    @JvmStatic
    fun usageConfig(): DailyLimitUsageConfig = read("USAGE_CONFIG", DailyLimitUsageConfig::class.java) ?: DailyLimitUsageConfig()

    /** Ads are on unless the config turns them off. */
    @JvmStatic
    fun isAdsEnabled(): Boolean = config().adsEnabled != false

    /** Null until the config holds a version entry. */
    @JvmStatic
    fun getVersionConfig(): VersionConfig? = read("VERSION_CONFIG", VersionConfig::class.java)

    /** Remove-object switches (REMOVE_OBJECT_CONFIG). */
    @JvmStatic
    fun removeObjectConfig(): RemoveObjectConfig =
        read("REMOVE_OBJECT_CONFIG", RemoveObjectConfig::class.java) ?: RemoveObjectConfig()
}
