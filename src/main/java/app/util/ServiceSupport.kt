package app.util

/** The services this version can open: the picker router's tools and the video enhancer. */
private val SUPPORTED_SERVICES = setOf(
    "passport_maker", "adjust", "editor", "add_text", "ai_skin", "filters", "enhance_image", "remove_text",
    "remove_wire", "crop", "anime", "remove_background", "restoration", "hair_ai", "restyle", "sky_wizard",
    "remove_object", "editor_preview", "stickers", "enhance_video"
)

/** A SERVICES_CONFIG_V2 entry naming another service needs a newer version of the app. */
fun String.isSupported(): Boolean = this in SUPPORTED_SERVICES
