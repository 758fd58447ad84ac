package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64

object BitmapUtils {
    /**
     * Decodes an image the server or the app names: a uri (file, content or http), or the image
     * itself as base64. Returns null when it can't be read.
     */
    @JvmStatic
    fun loadBitmap(context: Context, source: String): Bitmap? = try {
        val uri = Uri.parse(source)
        when (uri.scheme) {
            "http", "https" -> java.net.URL(source).openStream().use { BitmapFactory.decodeStream(it) }
            "file", "content" -> context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            else -> Base64.decode(source.substringAfter("base64,"), Base64.DEFAULT)
                .let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        }
    } catch (e: Exception) {
        null
    }

    /** A bitmap as base64 PNG, the form the server takes images and masks in. */
    @JvmStatic
    fun toBase64(bitmap: Bitmap, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): String {
        val out = java.io.ByteArrayOutputStream()
        bitmap.compress(format, 95, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
