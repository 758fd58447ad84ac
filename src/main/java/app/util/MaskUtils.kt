package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import imaging.BitmapUtils

/**
 * The mask of one detected object: opaque white inside its box, transparent elsewhere, at the
 * size of the image the box was found on, as base64 PNG.
 */
@Suppress("UNUSED_PARAMETER")
fun createMaskBase64(originalBitmap: Bitmap?, context: Context, box: RectF): String? {
    val source = originalBitmap ?: return null
    val mask = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
    Canvas(mask).drawRect(box, Paint().apply { color = Color.WHITE })
    return BitmapUtils.toBase64(mask)
}
