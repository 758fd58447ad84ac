package app.bellazo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever

/** The picture of a file: the image itself, or a video's first frame; null when neither reads. */
fun decodeBitmap(path: String): Bitmap? = BitmapFactory.decodeFile(path) ?: try {
    MediaMetadataRetriever().run {
        try {
            setDataSource(path)
            frameAtTime
        } finally {
            release()
        }
    }
} catch (e: RuntimeException) {
    null
}
