package loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import okhttp3.OkHttpClient
import okhttp3.Request

/** Loads a bitmap (a LUT image, a sticker) from a web url or a local/content uri. */
object RemoteBitmaps {
    private val client by lazy { OkHttpClient() }

    @JvmStatic
    fun fetch(context: Context, uri: Uri): Bitmap? = when (uri.scheme) {
        "http", "https" -> client.newCall(Request.Builder().url(uri.toString()).build()).execute().use { response ->
            response.body?.byteStream()?.let(BitmapFactory::decodeStream)
        }
        else -> context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream)
    }
}
