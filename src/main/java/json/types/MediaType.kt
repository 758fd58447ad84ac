package json.types

/** What a service works on; SERVICES_CONFIG_V2 and the limit sheet's "media_type" give its value. */
enum class MediaType(val value: String) {
    PHOTO("photo"),
    VIDEO("video");

    companion object {
        /** Unknown or empty values count as PHOTO, the media of most tools. */
        @JvmStatic
        fun fromValue(value: String?): MediaType =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: PHOTO
    }
}
