package util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object Utils {
    /** Decodes a base64-encoded image (a data-URI prefix is skipped); null when it can't be read. */
    @JvmStatic
    fun decodeImage(base64: String): Bitmap? {
        val bytes = try { Base64.decode(base64.substringAfter(","), Base64.DEFAULT) } catch (e: IllegalArgumentException) { return null }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
