package json.types

/** One media album (MediaStore bucket) of the device, as the pickers list it. */
data class Album(
    @JvmField val bucketId: String?,
    @JvmField val name: String?,
    @JvmField val coverUri: android.net.Uri? = null,
    @JvmField val count: Int = 0
) {
    /** Epoxy row key and header subtitle of the album. */
    val albumId: String get() = bucketId ?: ""
    val id: String? get() = bucketId
    val title: String? get() = name
}
