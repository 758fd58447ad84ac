package app.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

object ImageBitmapUtils {
    /** The longest side a layer's image is loaded at. */
    const val MAX_SIZE = 2048

    /** The image at [uri] (a file, content or web address), at most [MAX_SIZE] px; null when it can't be read. */
    suspend fun loadBitmap(context: Context, uri: Uri): Bitmap? {
        val request = ImageRequest.Builder(context).data(uri).size(MAX_SIZE).allowHardware(false).build()
        val result = context.imageLoader.execute(request) as? SuccessResult ?: return null
        return (result.drawable as? BitmapDrawable)?.bitmap
    }

    /** [bitmap]'s shape filled with [color] ("#rrggbb"), for one-colour graphics. */
    fun applyColor(bitmap: Bitmap, color: String): Bitmap {
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(result).drawColor(Color.parseColor(color), PorterDuff.Mode.SRC_IN)
        return result
    }
}
