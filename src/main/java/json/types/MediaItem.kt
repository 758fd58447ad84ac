package json.types

import android.net.Uri

/** One image or video row of MediaStore: its album name, content uri and date_added. */
data class MediaItem(
    @JvmField val bucketName: String,
    @JvmField val uri: Uri,
    @JvmField val date: Long
) {
    /** Stable Epoxy key of the row. */
    val id: String get() = uri.toString()
}
