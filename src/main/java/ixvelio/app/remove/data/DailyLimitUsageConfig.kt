package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/**
 * The daily limits of free users, read from remote config: how many saves "editor_preview" and
 * "enhance_video" ("bellaZo") allow a day, and which editor services count as "editor_preview".
 */
data class DailyLimitUsageConfig(
    @SerializedName("editor_preview") val editorPreview: Int? = 3,
    @SerializedName("enhance_video") val bellaZo: Int? = 1,
    @SerializedName("limit_usage_services") val limitUsageServices: List<String>? = listOf("remove_text", "remove_wire"),
) {
    /** The limit of a daily key, or null when the key has none. */
    fun getCounter(key: String): Int? = when (key) {
        "editor_preview" -> editorPreview
        "enhance_video" -> bellaZo
        else -> null
    }
}
