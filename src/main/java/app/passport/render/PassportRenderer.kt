package app.passport.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import app.media.editor.BitmapLoader
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.norvitra.screen.base.NorviTraLayerTransformInfo
import java.io.FileNotFoundException
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Draws a passport photo at its template's print size: the background, then each layer placed as
 * the editor showed it. The editor's transforms are in preview pixels (the template frame was
 * NorviTraLayerTransformInfo.width wide there): each layer fits the frame (centred, whole), then
 * takes the view's scale and rotation about the centre and its translation, scaled to the print.
 */
class PassportRenderer {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /** A blank print of [template]: its pixel size, filled white. */
    suspend fun initialize(template: PassportTemplate?): Bitmap {
        val print = requireNotNull(template) { "no template" }
        return Bitmap.createBitmap(print.pixelWidth, print.pixelHeight, Bitmap.Config.ARGB_8888)
            .apply { eraseColor(Color.WHITE) }
    }

    /**
     * The image of each of [layers], read at most twice the print's longer side; an unreadable image
     * is left out when [skipMissing], else it fails the render.
     */
    suspend fun loadFromUri(
        layers: Collection<EnhancerPremiumCallbackSource>?,
        maxWidth: Int?,
        maxHeight: Int?,
        skipMissing: Boolean,
    ): List<Pair<EnhancerPremiumCallbackSource, Bitmap>> {
        val limit = 2 * max(maxWidth ?: 0, maxHeight ?: 0).takeIf { it > 0 }.let { it ?: Int.MAX_VALUE / 2 }
        return layers.orEmpty().mapNotNull { layer ->
            val bitmap = BitmapLoader.decodeBitmap(layer.uri, limit)
            if (bitmap == null && !skipMissing) throw FileNotFoundException(layer.uri.toString())
            bitmap?.let { layer to it }
        }
    }

    /**
     * The passport photo of [template] with [layers] on [background] (a hex colour; white when
     * null), [width] x [height] pixels (0: the template's print size).
     */
    suspend fun renderTemplate(
        template: PassportTemplate?,
        layers: List<EnhancerPremiumCallbackSource>?,
        background: String?,
        width: Int,
        height: Int,
        skipMissing: Boolean,
    ): Bitmap = withContext(Dispatchers.Default) {
        val blank = initialize(template)
        val print = if (width > 0 && height > 0) Bitmap.createScaledBitmap(blank, width, height, false) else blank
        background?.let { print.eraseColor(Color.parseColor(it)) }
        val canvas = Canvas(print)
        for ((layer, bitmap) in loadFromUri(layers, print.width, print.height, skipMissing)) {
            drawLayer(canvas, layer, bitmap)
        }
        print
    }

    /** Draws [bitmap] as [layer] says: placed by its transform, at its opacity. */
    suspend fun drawLayer(canvas: Canvas?, layer: EnhancerPremiumCallbackSource?, bitmap: Bitmap?) {
        if (canvas == null || layer == null || bitmap == null) return
        canvas.save()
        drawWithMatrix(canvas, applyLayerTransform(bitmap, canvas, layer.transform))
        paint.alpha = (layer.opacity.coerceIn(0, 100) * 255) / 100
        drawBitmap(bitmap, canvas)
        canvas.restore()
    }

    /** The matrix that places [bitmap] on [canvas] as the editor's [transformInfo] placed it. */
    suspend fun applyLayerTransform(bitmap: Bitmap?, canvas: Canvas?, transformInfo: NorviTraLayerTransformInfo?): Matrix {
        val matrix = Matrix()
        if (bitmap == null || canvas == null) return matrix
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val fit = min(width / bitmap.width, height / bitmap.height)
        matrix.postScale(fit, fit)
        matrix.postTranslate((width - bitmap.width * fit) / 2, (height - bitmap.height * fit) / 2)
        if (transformInfo != null && transformInfo.width > 0) {
            val toPrint = width / transformInfo.width
            matrix.postScale(transformInfo.scaleX, transformInfo.scaleY, width / 2, height / 2)
            matrix.postRotate(transformInfo.rotation, width / 2, height / 2)
            matrix.postTranslate(transformInfo.translationX * toPrint, transformInfo.translationY * toPrint)
        }
        return matrix
    }

    /** Applies [matrix] to what [canvas] draws next. */
    suspend fun drawWithMatrix(canvas: Canvas?, matrix: Matrix?) {
        if (canvas != null && matrix != null) canvas.concat(matrix)
    }

    /** Draws [bitmap] at the canvas's origin with the current layer's opacity. */
    suspend fun drawBitmap(bitmap: Bitmap?, canvas: Canvas?) {
        if (bitmap != null && canvas != null) canvas.drawBitmap(bitmap, 0f, 0f, paint)
    }
}
