package app.editor

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.layer.LayerCacheItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/** Builds the images that sit under a layer: its outline and its shadow. */
object EditorHolder {
    /**
     * The outline of [source]: its shape grown by the outline's size on every side, in the outline's
     * colour. The grown shape of that size is taken from [cached] when it has it, else built and
     * handed to [onCache]. Null without a source or for [LayerOutline.None].
     */
    fun createOutlineBitmap(
        source: Bitmap?,
        onCache: (LayerCacheItem) -> Unit,
        outline: LayerOutline,
        cached: LayerCacheItem?,
    ): Bitmap? {
        val size = outline.outlineSize
        if (source == null || source.isRecycled || outline.id == LayerOutline.None.id || size <= 0) return null
        val mask = cached?.takeIf { it.size == size && !it.mask.isRecycled }?.mask
            ?: growShape(source, size).also { onCache(LayerCacheItem(size, it)) }
        val result = Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ARGB_8888)
        Canvas(result).apply {
            drawBitmap(mask, 0f, 0f, null)
            drawColor(outline.color, PorterDuff.Mode.SRC_IN)
        }
        return result
    }

    /** The shape (alpha) of [source] stamped around rings up to [size] px, on a canvas [size] px larger on every side. */
    private fun growShape(source: Bitmap, size: Int): Bitmap {
        val alpha = source.extractAlpha()
        val grown = Bitmap.createBitmap(source.width + 2 * size, source.height + 2 * size, Bitmap.Config.ALPHA_8)
        val canvas = Canvas(grown)
        val paint = Paint().apply { color = Color.BLACK }
        val step = maxOf(1, size / 4)
        for (radius in step..size step step) {
            val stamps = maxOf(8, (radius * 2 * Math.PI / step).roundToInt())
            for (i in 0 until stamps) {
                val angle = 2 * Math.PI * i / stamps
                canvas.drawBitmap(alpha, size + radius * cos(angle).toFloat(), size + radius * sin(angle).toFloat(), paint)
            }
        }
        canvas.drawBitmap(alpha, size.toFloat(), size.toFloat(), paint)
        return grown
    }

    /**
     * The shadow of [source]: its shape in the shadow's colour at the shadow's opacity, blurred by its
     * blur radius (the image grows by that radius on every side). Null without a source or for
     * [LayerShadow.None].
     */
    fun createShadowBitmap(source: Bitmap?, shadow: LayerShadow): Bitmap? {
        if (source == null || source.isRecycled || shadow.id == LayerShadow.None.id || shadow.opacity <= 0) return null
        val blur = shadow.blur.coerceAtLeast(0)
        val result = Bitmap.createBitmap(source.width + 2 * blur, source.height + 2 * blur, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = shadow.color
            alpha = shadow.opacity.coerceIn(0, 100) * 255 / 100
            if (blur > 0) maskFilter = BlurMaskFilter(blur.toFloat(), BlurMaskFilter.Blur.NORMAL)
        }
        Canvas(result).drawBitmap(source.extractAlpha(), blur.toFloat(), blur.toFloat(), paint)
        return result
    }

    /** [source] kept where [mask] is opaque or, for an opaque mask, light: the cut-out of a photo. */
    fun cutOut(source: Bitmap, mask: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(source, 0f, 0f, null)
        val alphaMask = if (mask.hasAlpha()) mask else lightAsAlpha(mask)
        canvas.drawBitmap(
            alphaMask, null, android.graphics.Rect(0, 0, source.width, source.height),
            Paint(Paint.FILTER_BITMAP_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) },
        )
        return result
    }

    private fun lightAsAlpha(mask: Bitmap): Bitmap {
        val pixels = IntArray(mask.width * mask.height)
        mask.getPixels(pixels, 0, mask.width, 0, 0, mask.width, mask.height)
        for (i in pixels.indices) pixels[i] = Color.red(pixels[i]) shl 24
        return Bitmap.createBitmap(pixels, mask.width, mask.height, Bitmap.Config.ARGB_8888)
    }
}
