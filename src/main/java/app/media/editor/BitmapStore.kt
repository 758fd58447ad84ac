package app.media.editor

import android.graphics.Bitmap
import imaging.BitmapUtils

/** The files of the image being edited, by name: a thin layer over BitmapLoader's folders. */
class BitmapStore {
    companion object {
        /** The working image as the object scan sends it when there is no session yet: base64 JPEG. */
        @JvmStatic
        fun defaultImageId(): String? = currentBitmap()?.let { BitmapUtils.toBase64(it, Bitmap.CompressFormat.JPEG) }

        /** The working image, decoded. */
        @JvmStatic
        fun currentBitmap(): Bitmap? = BitmapLoader.decode(BitmapLoader.getImagePath())

        @JvmStatic
        fun decode(path: String): Bitmap? = BitmapLoader.decode(path)

        @JvmStatic
        fun tempFilePath(): String = BitmapLoader.createTempFilePath()

        /** Writes [bitmap] under [name] (a new temp file when empty); returns its path, or null. */
        @JvmStatic
        fun saveBitmap(bitmap: Bitmap, name: String, format: Bitmap.CompressFormat): String? {
            val path = if (name.isEmpty()) BitmapLoader.createTempFilePath()
            else java.io.File(java.io.File(BitmapLoader.createTempFilePath()).parentFile, "$name." + when (format) { Bitmap.CompressFormat.PNG -> "png"; Bitmap.CompressFormat.JPEG -> "jpg"; else -> "webp" }).absolutePath
            return java.io.FileOutputStream(path).use { if (bitmap.compress(format, 100, it)) path else null }
        }
    }
}
