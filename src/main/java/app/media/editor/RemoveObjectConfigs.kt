package app.media.editor

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import ixvelio.app.remove.data.AppConfig
import ixvelio.app.remove.data.DailyLimitUsageConfig
import ixvelio.app.remove.data.VersionConfig
import json.types.RemoveService
import ixvelio.app.remove.data.DimensionConfig
import ixvelio.app.remove.data.EnhanceConfig
import ixvelio.app.remove.data.OnboardingPlanConfig
import ixvelio.app.remove.data.OneDeviceConfig
import ixvelio.app.remove.data.RemoveObjectConfig
import ixvelio.app.remove.data.VideoEnhancerConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The tools' settings, each read from one remote-config key as JSON. A key that is unset or
 * doesn't parse gives the class's defaults.
 */
object RemoveObjectConfigs {

    @JvmStatic
    val parser: Gson = Gson()

    /** Parses the JSON under [key] as [type], or null when the key is unset or malformed. */
    @JvmStatic
    fun <T> read(key: String, type: Class<T>): T? = try {
        FirebaseRemoteConfig.getInstance().getString(key).takeIf { it.isNotBlank() }
            ?.let { parser.fromJson(it, type) }
    } catch (e: Exception) {
        null
    }

    /** Fetches and activates the remote values; true when new values were activated. */
    suspend fun load(): Boolean = suspendCancellableCoroutine { cont ->
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnCompleteListener { task -> cont.resume(task.isSuccessful && task.result == true) }
    }

    val config: AppConfig
        get() = config()

    @JvmStatic
    fun config(): AppConfig = read("APP_CONFIG", AppConfig::class.java) ?: AppConfig()

    @JvmStatic
    fun get(): AppConfig = config()

    @JvmStatic
    fun current(): AppConfig = config()

    @JvmStatic
    fun getAppConfig(): AppConfig = config()

    /** The longest side of an exported image: the configured high dimension, else 1920. */
    @JvmStatic
    fun getConfigValue(): Int = config().highDimension ?: 1920

    @JvmStatic
    fun shouldShowWatermark(): Boolean = config().showWatermark ?: true

    @JvmStatic
    fun isAdsEnabled(): Boolean = config().enableAds ?: true

    @JvmStatic
    fun removeObjectConfig(): RemoveObjectConfig =
        read("REMOVE_OBJECT_CONFIG", RemoveObjectConfig::class.java) ?: RemoveObjectConfig()

    /** Longest side for remove object, text and wire (and restyle without its own config). */
    @JvmStatic
    fun getRemoveObjectDimension(): Int = removeObjectConfig().dimension ?: 1920

    private fun dimensions(key: String) = read(key, DimensionConfig::class.java) ?: DimensionConfig()

    @JvmStatic
    fun getAiSkinConfig(): DimensionConfig = dimensions("AI_SKIN_CONFIG")

    @JvmStatic
    fun getRemoveBackgroundConfig(): DimensionConfig = dimensions("REMOVE_BACKGROUND_CONFIG")

    @JvmStatic
    fun getRestorationConfig(): DimensionConfig = dimensions("RESTORATION_CONFIG")

    @JvmStatic
    fun getSkyConfig(): DimensionConfig = dimensions("SKY_CONFIG")

    @JvmStatic
    fun getEnhanceConfig(): EnhanceConfig = read("ENHANCE_CONFIG", EnhanceConfig::class.java) ?: EnhanceConfig()

    @JvmStatic
    fun onboardingPlanConfig(): OnboardingPlanConfig? =
        read("ONBOARDING_PLAN_CONFIG", OnboardingPlanConfig::class.java)

    @JvmStatic
    fun oneDeviceConfig(): OneDeviceConfig = read("ON_DEVICE_CONFIG", OneDeviceConfig::class.java) ?: OneDeviceConfig()

    @JvmStatic
    fun videoEnhancerConfig(): VideoEnhancerConfig =
        read("VIDEO_ENHANCER_CONFIG", VideoEnhancerConfig::class.java) ?: VideoEnhancerConfig()

    @JvmStatic
    fun usageConfig(): DailyLimitUsageConfig = read("USAGE_CONFIG", DailyLimitUsageConfig::class.java) ?: DailyLimitUsageConfig()

    /** Null until the config holds a version entry. */
    @JvmStatic
    fun getVersionConfig(): VersionConfig? = read("VERSION_CONFIG", VersionConfig::class.java)

    /** The services of SERVICES_CONFIG_V2, as home reads them (SERVICES_LOADER). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun allServices(): List<RemoveService> = SERVICES_LOADER() as List<RemoveService>

    /** The services offered in the editor preview's tool menu. */
    @JvmStatic
    fun editorServices(): List<RemoveService> = allServices()

    /** oneDeviceConfig under the name the text detection uses. */
    @JvmStatic
    fun getOneDeviceConfig(): OneDeviceConfig = oneDeviceConfig()

    /** allServices under the name the editor preview's photo list uses. */
    @JvmStatic
    fun getFeatures(): List<RemoveService> = allServices()

    /**
     * The canvas sizes the background generation offers: the list under KEY_SNAP_BG_RESIZE_CONFIG,
     * else the original size and the common ratios.
     */
    @JvmStatic
    fun resizeTemplates(): List<ixvelio.app.remove.melvovan.data.template.Template> =
        read("KEY_SNAP_BG_RESIZE_CONFIG", Array<ixvelio.app.remove.melvovan.data.template.Template>::class.java)?.toList()
            ?: listOf("Template_Original_Id" to "common_original", "1:1" to "1:1", "4:5" to "4:5", "9:16" to "9:16",
                "16:9" to "16:9", "3:4" to "3:4", "4:3" to "4:3").map { (id, name) ->
                val sides = id.split(':').mapNotNull { it.toIntOrNull() }
                val ratio = if (sides.size == 2) ixvelio.app.remove.melvovan.data.template.AspectRatio(sides[0] * 360, sides[1] * 360)
                else ixvelio.app.remove.melvovan.data.template.AspectRatio(1000, 1000)
                ixvelio.app.remove.melvovan.data.template.Template(id, name, aspectRatio = ratio)
            }
}
