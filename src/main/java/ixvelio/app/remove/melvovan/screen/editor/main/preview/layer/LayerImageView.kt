package ixvelio.app.remove.melvovan.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import kotlin.math.roundToInt

/**
 * One image of a layer, drawn where its [transformInfo] puts it on the canvas the view covers, with
 * the layer's adjustments applied.
 */
class LayerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var transformInfo = LayerTransformInfo()
        private set

    /** The image as given, before the adjustments. */
    var bitmap: Bitmap? = null
        private set
    private var shown: Bitmap? = null
    private var filters: List<LayerAdjust> = emptyList()
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)

    fun setImageBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        render()
    }

    /** Applies [filters] (in order) to the image shown and saved. */
    fun setFilter(filters: List<LayerAdjust>) {
        if (this.filters == filters) return
        this.filters = filters
        render()
    }

    private fun render() {
        val source = bitmap
        shown = if (source == null || filters.isEmpty()) source else GPUImage(context).run {
            setFilter(GPUImageFilterGroup(filters.map { it.filter }))
            getBitmapWithFilterApplied(source)
        }
        invalidate()
    }

    fun setTransform(info: LayerTransformInfo) {
        transformInfo = info
        invalidate()
    }

    fun applyScaleX(value: Float) = setFlip(LayerTransformInfo.FLIP_X, value < 0)

    fun applyScaleY(value: Float) = setFlip(LayerTransformInfo.FLIP_Y, value < 0)

    private fun setFlip(bit: Int, on: Boolean) =
        setTransform(transformInfo.copy(flip = if (on) transformInfo.flip or bit else transformInfo.flip and bit.inv()))

    fun applyRotationX(value: Float) = setTransform(transformInfo.copy(rotation = value))

    fun applyRotationY(value: Float) = setTransform(transformInfo.copy(rotation = transformInfo.rotation + value))

    fun applyAlpha(value: Float) = setTransform(transformInfo.copy(alpha = value.coerceIn(0f, 1f)))

    /** Where the shown image goes on a [width] x [height] canvas. */
    fun matrixFor(width: Int, height: Int): Matrix? {
        val image = shown ?: return null
        val info = transformInfo
        val scale = info.imageWidth / info.aspectWidth * width / image.width
        return Matrix().apply {
            setTranslate(-image.width / 2f, -image.height / 2f)
            postScale(
                if (info.flip and LayerTransformInfo.FLIP_X != 0) -scale else scale,
                if (info.flip and LayerTransformInfo.FLIP_Y != 0) -scale else scale,
            )
            postRotate(info.rotation)
            postTranslate(info.centerX * width, info.centerY * height)
        }
    }

    /** True when the point ([x], [y]) of this view falls on the image. */
    fun hits(x: Float, y: Float): Boolean {
        val image = shown ?: return false
        val inverse = Matrix()
        if (matrixFor(width, height)?.invert(inverse) != true) return false
        val point = floatArrayOf(x, y).also(inverse::mapPoints)
        return point[0] in 0f..image.width.toFloat() && point[1] in 0f..image.height.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        drawInto(canvas, width, height)
    }

    /** Draws the shown image into [canvas], which stands for the whole canvas at its own size. */
    fun drawOn(canvas: Canvas) = drawInto(canvas, canvas.width, canvas.height)

    private fun drawInto(canvas: Canvas, width: Int, height: Int) {
        val image = shown ?: return
        val matrix = matrixFor(width, height) ?: return
        paint.alpha = (transformInfo.alpha * 255).roundToInt()
        canvas.drawBitmap(image, matrix, paint)
    }
}
