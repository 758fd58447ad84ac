/*
 * Builds the app's service entry from one config entry by looking up its resources and normalising
 * its raw fields. The id picks an icon, a title and a banner title in three parallel lookups, and
 * any unknown id falls back to the remove-object resources. The tag and section strings are
 * matched against their enums' keys, with NONE when nothing matches. Flags that may be null count
 * only when true, and every value then goes positionally into RemoveService.
 */
package app.ui.helpers

import ixvelio.app.remove.R
import ixvelio.app.remove.data.ServiceConfig
import json.types.MediaType
import json.types.RemoveService
import services.ServiceSection
import services.ServiceTag

// toServiceItem as source: ComposeUiHelpers.kt, which holds it, stays out of the build.

/** A SERVICES_CONFIG_V2 entry as the service home and the editor list (ConfigLoader). */
fun ServiceConfig.toServiceItem(): RemoveService {
    val serviceConfig = this
    // The id is passed on unchanged even when no branch below knows it, so an unknown service
    // keeps its own id but shows remove-object artwork and titles.
    val id = serviceConfig.id
    // All three lookups key on the same id, so a new service needs a branch in each; otherwise it
    // silently takes the remove-object fallback in whichever lookup lacks it.
    val iconRes = when (serviceConfig.id) {
        "passport_maker" -> R.drawable.ic_passport_maker
        "adjust" -> R.drawable.ic_editor_32
        "editor" -> R.drawable.ic_editor_32
        "add_text" -> R.drawable.ic_add_text
        "ai_skin" -> R.drawable.tool_ai_skin
        "filters" -> R.drawable.ic_filter_30dp
        "enhance_image" -> R.drawable.ic_enhance_image
        "enhance_video" -> R.drawable.ic_video_enhancer_black_32dp
        "remove_text" -> R.drawable.ic_remove_text
        "remove_wire" -> R.drawable.ic_remove_line
        "crop" -> R.drawable.ic_crop
        "anime" -> R.drawable.ic_ai_art
        "remove_background" -> R.drawable.ic_remove_bg
        "restoration" -> R.drawable.ic_restoration
        "hair_ai" -> R.drawable.ic_ai_hair_30dp
        "restyle" -> R.drawable.ic_effect_tool
        "sky_wizard" -> R.drawable.ic_sky
        "remove_object" -> R.drawable.ic_remove_object
        "stickers" -> R.drawable.ic_stickers
        "one_touch" -> R.drawable.ic_one_touch_home
        else -> R.drawable.ic_remove_object
    }
    // Titles differ from banner titles for some ids, e.g. "editor" gets service_editor_title here
    // but banner_editor_title below, while "adjust" uses the same string in both.
    val titleRes = when (serviceConfig.id) {
        "passport_maker" -> R.string.home_all_tool_passport_maker
        "adjust" -> R.string.editor_tool_adjust
        "editor" -> R.string.service_editor_title
        "add_text" -> R.string.editor_tool_text
        "ai_skin" -> R.string.service_ai_skin_title
        "filters" -> R.string.editor_preview_tab_Filters
        "enhance_image" -> R.string.service_enhance_title
        "enhance_video" -> R.string.video_enhancer_title
        "remove_text" -> R.string.service_remove_text_title
        "remove_wire" -> R.string.service_remove_wire_title
        "crop" -> R.string.editor_tool_crop
        "anime" -> R.string.home_subtitle_anime
        "remove_background" -> R.string.service_remove_bg_title
        "restoration" -> R.string.service_restore_title
        "hair_ai" -> R.string.service_ai_hair_title
        "restyle" -> R.string.service_restyle_title
        "sky_wizard" -> R.string.service_sky_wizard_title
        "remove_object" -> R.string.service_remove_objects_title
        "stickers" -> R.string.editor_tool_stickers
        "one_touch" -> R.string.service_remove_objects_title
        else -> R.string.service_remove_objects_title
    }
    // "one_touch" shares the remove-object banner title, just as it does in the title lookup, but
    // its icon differs.
    val bannerTitleRes = when (serviceConfig.id) {
        "passport_maker" -> R.string.home_all_tool_passport_maker
        "adjust" -> R.string.editor_tool_adjust
        "editor" -> R.string.banner_editor_title
        "add_text" -> R.string.editor_tool_text
        "ai_skin" -> R.string.service_ai_skin_title
        "filters" -> R.string.editor_preview_tab_Filters
        "enhance_image" -> R.string.banner_enhance_title
        "enhance_video" -> R.string.video_enhancer_home_title
        "remove_text" -> R.string.auto_ai_tab_text
        "remove_wire" -> R.string.auto_ai_tab_wire
        "crop" -> R.string.editor_tool_crop
        "anime" -> R.string.banner_anime_title
        "remove_background" -> R.string.banner_remove_background_title
        "restoration" -> R.string.home_subtitle_restore
        "hair_ai" -> R.string.service_ai_hair_title
        "restyle" -> R.string.banner_restyle_title
        "sky_wizard" -> R.string.home_subtitle_sky_wizard
        "remove_object" -> R.string.banner_removal_title
        "stickers" -> R.string.editor_tool_stickers
        "one_touch" -> R.string.banner_removal_title
        else -> R.string.banner_removal_title
    }
    val tag = serviceConfig.tag ?: ""
    // The first ServiceTag whose key equals the tag wins, and a tag matching no key gives NONE.
    val serviceTag = ServiceTag.entries.firstOrNull { it.key == tag } ?: ServiceTag.NONE
    val section = serviceConfig.section ?: ""
    // The section is resolved the same way as the tag, falling back to ServiceSection.NONE.
    val serviceSection = ServiceSection.entries.firstOrNull { it.key == section } ?: ServiceSection.NONE
    // Null and false both read as false here and in the flags below.
    val showInSavedSuccessPopup = serviceConfig.showInSavedSuccessPopup == true
    val lottieIcon = serviceConfig.lottieIcon
    val svgIcon = serviceConfig.svgIcon
    val isPortrait = serviceConfig.isPortrait == true
    // A null media type reaches fromValue as an empty string rather than null.
    val mediaType = MediaType.fromValue(serviceConfig.mediaType ?: "")
    val isAiTool = serviceConfig.isAiTool == true
    val isEditorTool = serviceConfig.isEditorTools == true
    // The arguments are positional, so same-typed neighbours such as svgIcon and lottieIcon, or
    // the booleans, would still compile if swapped.
    return RemoveService(
        id,
        iconRes,
        titleRes,
        bannerTitleRes,
        showInSavedSuccessPopup,
        serviceSection,
        isPortrait,
        isEditorTool,
        svgIcon,
        lottieIcon,
        serviceTag,
        mediaType,
        isAiTool
    )
}
