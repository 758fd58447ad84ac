package ixvelio.app.remove.data

/**
 * Today's saves of the daily-limited tools: editorPreview counts "editor_preview", bellaZo counts
 * "enhance_video". [day] is the day the counts belong to (yyyy-MM-dd).
 */
data class SaveCounter(
    val editorPreview: Int? = null,
    val bellaZo: Int? = null,
    val day: String? = null,
) {
    /** The saves counted for a daily key; 0 for an unknown key or no save yet. */
    fun getCounter(key: String): Int = when (key) {
        "editor_preview" -> editorPreview ?: 0
        "enhance_video" -> bellaZo ?: 0
        else -> 0
    }
}
