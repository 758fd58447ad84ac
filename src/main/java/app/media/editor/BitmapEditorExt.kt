package app.media.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import imaging.BitmapUtils
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import transform.ImageTransform

/** Writes [bitmap] as a PNG named [name] in the temp folder; returns its path. */
suspend fun BitmapEditor.compressBitmap(bitmap: Bitmap, name: String): String? =
    withContext(Dispatchers.IO) { CompressBitmapCoroutine(this@compressBitmap, bitmap, name, null).invokeSuspend(Unit) as String? }

/** [source] over [colorHex] at [opacity] percent (see FillColorCoroutine). */
suspend fun BitmapEditor.fillColor(source: Bitmap, colorHex: String, opacity: Float): Bitmap? =
    withContext(Dispatchers.Default) { FillColorCoroutine(source, colorHex, opacity, null).invokeSuspend(Unit) as Bitmap? }

/** The cut-out: [source] kept where [mask] is opaque (see MaskBitmapCoroutine). */
suspend fun BitmapEditor.maskBitmap(source: Bitmap, mask: Bitmap): Bitmap? =
    withContext(Dispatchers.Default) { MaskBitmapCoroutine(source, mask, null).invokeSuspend(Unit) as Bitmap? }

/**
 * [foreground] over the photo at [url] (blurred by [blur] percent, 0 for none): the photo covers the
 * result, moved and scaled by [transform]. Null when the photo can't be read.
 */
suspend fun BitmapEditor.applyImageEffect(url: String, foreground: Bitmap, transform: ImageTransform?, blur: Float): Bitmap? =
    withContext(Dispatchers.Default) {
        val photo = BitmapUtils.loadBitmap(context, url)?.copy(Bitmap.Config.ARGB_8888, true) ?: return@withContext null
        if (blur > 0f) BitmapEditor.blurBitmap(this@applyImageEffect, photo, blur)
        val t = transform ?: ImageTransform()
        val cover = max(foreground.width.toFloat() / photo.width, foreground.height.toFloat() / photo.height) * t.scale
        val width = photo.width * cover
        val height = photo.height * cover
        val left = (foreground.width - width) / 2 + t.translateX * foreground.width / t.sourceWidth
        val top = (foreground.height - height) / 2 + t.translateY * foreground.height / t.sourceHeight
        val target = Rect(left.roundToInt(), top.roundToInt(), (left + width).roundToInt(), (top + height).roundToInt())
        val empty = Bitmap.createBitmap(foreground.width, foreground.height, Bitmap.Config.ARGB_8888)
        val background = BlendBitmapCoroutine(empty, photo, target, null).invokeSuspend(Unit) as Bitmap?
            ?: return@withContext null
        Canvas(background).drawBitmap(foreground, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        background
    }
