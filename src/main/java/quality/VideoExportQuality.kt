package quality

/** The qualities a video can be enhanced to; [key] is the value the server and the task keep. */
enum class VideoExportQuality(val key: String) {
    QUALITY_FHD("FHD"),
    QUALITY_2K("2K"),
}
