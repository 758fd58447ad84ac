/*
 * Supplies app configuration objects on demand: each ConfigLoader is a no-argument function whose
 * index chooses which config it returns. Indexes 0 and 4 go through loadConfig, which parses JSON
 * strings from RemoteConfig with Gson. Indexes 1, 2, 3, 5 and 6 read typed configs through
 * ReadConfigUseCase and fall back to a default-constructed instance. Every other index reads the
 * subscription config with no fallback. The top-level values give each index from 0 to 7 one
 * shared instance. Nothing is cached, so every call reads and parses again, and callers must cast
 * the Any? result to the type their index produces.
 */
package app.media.editor

import com.google.gson.reflect.TypeToken

import app.config.RemoteConfig
import app.ui.helpers.toServiceItem
import app.util.isSupported

import json.types.RemoveService
import json.types.ServiceBadge
import json.types.ServiceTier
import json.types.ServiceType

import ixvelio.app.remove.R
import ixvelio.app.remove.data.ServiceConfig
import ixvelio.app.remove.data.SubscriptionConfig
import ixvelio.app.remove.norvitra.data.NorviTraEditorConfig
import ixvelio.app.remove.norvitra.data.NorviTraHomeConfig
import ixvelio.app.remove.norvitra.data.NorviTraPreviewConfig
import ixvelio.app.remove.melvovan.data.MelvoVanEditorConfig
import ixvelio.app.remove.melvovan.data.MelvoVanHomeConfig

/**
 * Index 0 yields the list of service items, either parsed from remote config or, when that fails
 * or comes out empty, the built-in list in loadConfig. It never returns null.
 */
val SERVICES_LOADER: ConfigLoader = ConfigLoader(0)

/**
 * Index 1 never returns null, because the invoke branch substitutes a default NorviTraEditorConfig
 * when the read gives null.
 */
val PASSPORT_EDITOR_LOADER
        = ConfigLoader(1)

val PASSPORT_HOME_LOADER =
    ConfigLoader(2)

val PASSPORT_PREVIEW_LOADER =
    ConfigLoader(3)

/**
 * Index 4 yields the PREMIUM_PLANS list as untyped Gson values. It is an empty list on a parse
 * failure and null only if Gson itself returns null.
 */
val PREMIUM_PLANS_LOADER =
    ConfigLoader(4)

val SNAP_BG_EDITOR_LOADER =
    ConfigLoader(5)

val SNAP_BG_HOME_LOADER =
    ConfigLoader(6)

/**
 * Index 7 reaches the else branch of invoke, so unlike indexes 1 to 6 it returns null whenever
 * ReadConfigUseCase.read does.
 */
val SUBSCRIPTION_LOADER =
    ConfigLoader(7)

/**
 * Implementing () -> Any? lets an instance be called like a plain function, as in
 * SUBSCRIPTION_LOADER(). The index is fixed at construction. Any value outside 0 to 6 behaves like
 * 7, and a value other than 0 that reaches loadConfig behaves like 4.
 */
class ConfigLoader(
    private val index: Int
) : () -> Any? {
    // Dispatches on index, so the runtime type of the result depends on the branch. For example,
    // index 2 gives a NorviTraHomeConfig and index 0 gives a List.
    override fun invoke(): Any? {
        return when (index) {
            0 -> loadConfig()
            // When read returns null, the elvis operator supplies a config built with its default
            // field values. Branches 1, 2, 3, 5 and 6 all follow this read-or-default pattern.
            1 -> ReadConfigUseCase.read(
                "KEY_PASSPORT_MAKER_EDITOR_CONFIG",
                NorviTraEditorConfig::class.java
            ) ?: NorviTraEditorConfig()

            2 -> ReadConfigUseCase.read(
                "KEY_PASSPORT_MAKER_HOME_CONFIG",
                NorviTraHomeConfig::class.java
            ) ?: NorviTraHomeConfig()

            3 -> ReadConfigUseCase.read(
                "KEY_PASSPORT_MAKER_PREVIEW_CONFIG",
                NorviTraPreviewConfig::class.java
            ) ?: NorviTraPreviewConfig()

            // Index 4 also calls loadConfig, whose own when sends every index other than 0 to the
            // PREMIUM_PLANS branch.
            4 -> loadConfig()
            5 -> ReadConfigUseCase.read(
                "KEY_SNAP_BG_EDITOR_CONFIG",
                MelvoVanEditorConfig::class.java
            ) ?: MelvoVanEditorConfig()

            6 -> ReadConfigUseCase.read(
                "SNAP_BG_HOME_CONFIG",
                MelvoVanHomeConfig::class.java
            ) ?: MelvoVanHomeConfig()

            else -> ReadConfigUseCase.read(
                "SUBSCRIPTION_CONFIG",
                SubscriptionConfig::class.java
            )
        }
    }

    // Shared by indexes 0 and 4. Each branch catches Exception, so a missing or malformed remote
    // value never propagates to the caller. Instead, index 0 falls back to built-in services and
    // index 4 to an empty list.
    private fun loadConfig(): List<*>? {
        return when (index) {
            0 -> try {
                // Parses SERVICES_CONFIG_V2 into ServiceConfig objects, keeps only enabled
                // entries, converts each to a service item and drops ids that isSupported rejects.
                // Example: five entries, two disabled and one unsupported, leave two items in
                // their original order. Any exception from reading, parsing or mapping lands in
                // the catch below.
                val services = ConfigStore.gson.fromJson<List<ServiceConfig>>(
                    RemoteConfig.instance.getString("SERVICES_CONFIG_V2"),
                    ServiceConfigListType().type
                ).filter { it.isEnabled }
                    .map { it.toServiceItem() }.filter {
                        it.id.isSupported()
                    }
                // error() throws IllegalStateException, which the catch below handles. A config
                // whose entries are all filtered out therefore also ends in the built-in list, and
                // this branch never returns an empty list.
                if (services.isEmpty()) {
                    error("Services must not empty!")
                }
                services
            } catch (e: Exception) {
                // The built-in list of 17 services is returned as written; it does not pass
                // through the isEnabled or isSupported filters. The first four entries are TIER1
                // and the rest TIER2. The first ten are restricted. Only filters, adjust, stickers
                // and add_text have isAiTool false. serviceType is set only for enhance_video and
                // the last five entries; the others keep RemoveService's default.
                listOf(
                    RemoveService(
                        id = "remove_object",
                        iconResId = R.drawable.ic_remove_object,
                        titleResId = R.string.home_subtitle_remove,
                        searchKeyword = R.string.banner_removal_title,
                        isRestricted = true,
                        tier = ServiceTier.TIER1,
                        needPrediction = true,
                        priority = true,
                        badge = ServiceBadge.HOT,
                        isAiTool = true
                    ),
                    RemoveService(
                        id = "remove_background",
                        iconResId = R.drawable.ic_remove_bg,
                        titleResId = R.string.home_subtitle_remove_background,
                        searchKeyword = R.string.banner_remove_background_title,
                        isRestricted = true,
                        tier = ServiceTier.TIER1,
                        needPrediction = false,
                        priority = true,
                        badge = ServiceBadge.NEW,
                        isAiTool = true
                    ),
                    RemoveService(
                        id = "enhance_image",
                        iconResId = R.drawable.ic_enhance_image,
                        titleResId = R.string.home_subtitle_enhance,
                        searchKeyword = R.string.banner_enhance_title,
                        isRestricted = true,
                        tier = ServiceTier.TIER1,
                        needPrediction = true,
                        priority = true,
                        badge = ServiceBadge.NONE,
                        isAiTool = true
                    ),
                    RemoveService(
                        id = "enhance_video",
                        iconResId = R.drawable.ic_video_enhancer_black_32dp,
                        titleResId = R.string.video_enhancer_title,
                        searchKeyword = R.string.video_enhancer_home_title,
                        isRestricted = true,
                        tier = ServiceTier.TIER1,
                        needPrediction = true,
                        priority = false,
                        badge = ServiceBadge.NONE,
                        serviceType = ServiceType.VIDEO,
                        isAiTool = true
                    ),
                    RemoveService(
                        id = "anime",
                        iconResId = R.drawable.ic_ai_art,
                        titleResId = R.string.home_subtitle_anime,
                        searchKeyword = R.string.banner_anime_title,
                        isRestricted = true,
                        tier = ServiceTier.TIER2,
                        needPrediction = true,
                        priority = true,
                        badge = ServiceBadge.NEW,
                        isAiTool = true
                    ),
                    RemoveService(
                        id = "restyle",
                        iconResId = R.drawable.ic_effect_tool,
                        titleResId = R.string.home_subtitle_restyle,
                        searchKeyword = R.string.banner_restyle_title,
                        isRestricted = true,
                        tier = ServiceTier.TIER2,
                        needPrediction = true,
                        priority = true,
                        badge = ServiceBadge.NONE,
                        isAiTool = true
                    ),
                    RemoveService(
                        id = "hair_ai",
                        iconResId = R.drawable.ic_ai_hair_30dp,
                        titleResId = R.string.service_ai_hair_title,
                        searchKeyword = R.string.service_ai_hair_title,
                        isRestricted = true,
                        tier = ServiceTier.TIER2,
                        needPrediction = true,
                        priority = true,
                        badge = ServiceBadge.NONE,
                        isAiTool = true
                    ),
                    RemoveService(
                        id = "sky_wizard",
                        iconResId = R.drawable.ic_sky,
                        titleResId = R.string.home_subtitle_sky_wizard,
                        searchKeyword = R.string.home_subtitle_sky_wizard,
                        isRestricted = true,
                        tier = ServiceTier.TIER2,
                        needPrediction = false,
                        priority = true,
                        badge = ServiceBadge.NONE,
                        isAiTool = true
                    ),
                    RemoveService(
                        id = "passport_maker",
                        iconResId = R.drawable.ic_passport_maker,
                        titleResId = R.string.home_all_tool_passport_maker,
                        searchKeyword = R.string.home_all_tool_passport_maker,
                        isRestricted = true,
                        tier = ServiceTier.TIER2,
                        needPrediction = true,
                        priority = true,
                        badge = ServiceBadge.NONE,
                        isAiTool = true
                    ),
                    RemoveService(
                        id = "restoration",
                        iconResId = R.drawable.ic_restoration,
                        titleResId = R.string.home_subtitle_restore,
                        searchKeyword = R.string.home_subtitle_restore,
                        isRestricted = true,
                        tier = ServiceTier.TIER2,
                        needPrediction = false,
                        priority = true,
                        badge = ServiceBadge.NONE,
                        isAiTool = true
                    ),
                    RemoveService(
                        id = "remove_text",
                        iconResId = R.drawable.ic_remove_text,
                        titleResId = R.string.auto_ai_tab_text,
                        searchKeyword = R.string.auto_ai_tab_text,
                        isRestricted = false,
                        tier = ServiceTier.TIER2,
                        needPrediction = false,
                        priority = true,
                        badge = ServiceBadge.NONE,
                        isAiTool = true
                    ),
                    RemoveService(
                        id = "remove_wire",
                        iconResId = R.drawable.ic_remove_line,
                        titleResId = R.string.auto_ai_tab_wire,
                        searchKeyword = R.string.auto_ai_tab_wire,
                        isRestricted = false,
                        tier = ServiceTier.TIER2,
                        needPrediction = false,
                        priority = true,
                        badge = ServiceBadge.NONE,
                        isAiTool = true
                    ),
                    RemoveService(
                        id = "filters",
                        iconResId = R.drawable.ic_filter_30dp,
                        titleResId = R.string.editor_preview_tab_Filters,
                        searchKeyword = R.string.editor_preview_tab_Filters,
                        isRestricted = false,
                        tier = ServiceTier.TIER2,
                        needPrediction = false,
                        priority = true,
                        badge = ServiceBadge.NONE,
                        serviceType = ServiceType.PHOTO,
                        isAiTool = false
                    ),
                    RemoveService(
                        id = "adjust",
                        iconResId = R.drawable.ic_editor_32,
                        titleResId = R.string.editor_tool_adjust,
                        searchKeyword = R.string.editor_tool_adjust,
                        isRestricted = false,
                        tier = ServiceTier.TIER2,
                        needPrediction = false,
                        priority = false,
                        badge = ServiceBadge.NONE,
                        serviceType = ServiceType.PHOTO,
                        isAiTool = false
                    ),
                    RemoveService(
                        id = "stickers",
                        iconResId = R.drawable.ic_stickers,
                        titleResId = R.string.editor_tool_stickers,
                        searchKeyword = R.string.editor_tool_stickers,
                        isRestricted = false,
                        tier = ServiceTier.TIER2,
                        needPrediction = false,
                        priority = false,
                        badge = ServiceBadge.NONE,
                        serviceType = ServiceType.PHOTO,
                        isAiTool = false
                    ),
                    RemoveService(
                        id = "add_text",
                        iconResId = R.drawable.ic_add_text,
                        titleResId = R.string.editor_tool_text,
                        searchKeyword = R.string.editor_tool_text,
                        isRestricted = false,
                        tier = ServiceTier.TIER2,
                        needPrediction = false,
                        priority = false,
                        badge = ServiceBadge.NONE,
                        serviceType = ServiceType.PHOTO,
                        isAiTool = false
                    ),
                    RemoveService(
                        id = "ai_skin",
                        iconResId = R.drawable.tool_ai_skin,
                        titleResId = R.string.service_ai_skin_title,
                        searchKeyword = R.string.service_ai_skin_title,
                        isRestricted = false,
                        tier = ServiceTier.TIER2,
                        needPrediction = false,
                        priority = true,
                        badge = ServiceBadge.NONE,
                        serviceType = ServiceType.PHOTO,
                        isAiTool = true
                    )
                )
            }

            else -> try {
                // With an untyped element type, Gson builds generic values (maps for JSON objects,
                // Double for numbers, plus strings, booleans and nested lists), which callers must
                // read by key. The nullable declared type lets a null result from Gson pass
                // straight through.
                ConfigStore.gson.fromJson<List<Any>?>(
                    RemoteConfig.instance.getString("PREMIUM_PLANS"),
                    object : TypeToken<List<Any>?>() {}.type
                )
            } catch (e: Exception) {
                // Unlike the services branch, there is no built-in fallback here: a parse failure
                // gives an empty list.
                emptyList<Any>()
            }
        }
    }
}
