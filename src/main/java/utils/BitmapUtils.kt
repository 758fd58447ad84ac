package utils

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem

object BitmapUtils {
    /** Loads [sticker]'s image (from its url) in the background and hands it to [onLoaded] as a bitmap. */
    @JvmStatic
    fun loadBitmap(sticker: StickerItem, context: Context, onLoaded: (Bitmap) -> Unit) {
        val request = ImageRequest.Builder(context)
            .data(sticker.url)
            .allowHardware(false)
            .target { drawable -> onLoaded(drawable.toBitmap()) }
            .build()
        context.imageLoader.enqueue(request)
    }
}
