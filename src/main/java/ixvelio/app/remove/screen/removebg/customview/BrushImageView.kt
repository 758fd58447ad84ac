/*
 * Keeps the brushed mask as a replay. baseMask is a private copy of the given mask, and every
 * redraw copies it again and draws all strokes in paths over it, so undo and redo only move
 * strokes between the two lists. onDraw fits the photo in the view and stores the inverse mapping,
 * which onTouchEvent uses to turn touches into image pixels. Each gesture grows one Path in place
 * and redraws on every event.
 */
package ixvelio.app.remove.screen.removebg.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Shows a photo through its mask and lets the user brush the mask: ERASE clears it, RESTORE
 * paints it back. Strokes can be undone and redone; [mask] always holds the result.
 */
class BrushImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    enum class Mode { ERASE, RESTORE }

    /**
     * width is in image pixels, not screen pixels.
     */
    class Stroke(val path: Path, val width: Float, val mode: Mode)

    var source: Bitmap? = null
        private set
    private var baseMask: Bitmap? = null
    var mask: Bitmap? = null
        private set
    val paths = ArrayList<Stroke>()
    val redoPaths = ArrayList<Stroke>()
    var mode = Mode.ERASE
    var brushWidth = 40f
    var onStrokesChanged: (() -> Unit)? = null
    private var current: Path? = null
    private val toImage = Matrix()
    private val toView = Matrix()
    private val maskedPaint = Paint(Paint.FILTER_BITMAP_FLAG)

    /** Shows [source] through [mask] (same size; opaque = kept) and forgets the strokes. */
    fun setImage(source: Bitmap, mask: Bitmap) {
        this.source = source
        // A mutable copy, so strokes never change the caller's bitmap.
        baseMask = mask.copy(Bitmap.Config.ARGB_8888, true)
        paths.clear()
        redoPaths.clear()
        redraw()
    }

    fun undo() {
        // The last stroke moves to the redo list; with no strokes nothing happens.
        if (paths.isNotEmpty()) redoPaths.add(paths.removeAt(paths.size - 1)).also { redraw() }
    }

    fun redo() {
        if (redoPaths.isNotEmpty()) paths.add(redoPaths.removeAt(redoPaths.size - 1)).also { redraw() }
    }

    /** The photo cut out by the current mask. */
    fun cutout(): Bitmap? {
        val photo = source ?: return null
        val result = Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888)
        Canvas(result).apply {
            drawBitmap(photo, 0f, 0f, null)
            // DST_IN keeps the photo only where the mask is opaque. Without a mask there is no
            // cut-out.
            drawBitmap(mask ?: return null, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) })
        }
        return result
    }

    private fun redraw() {
        val base = baseMask ?: return
        // Every stroke is replayed on a fresh copy of the base mask, which makes undo work.
        val result = base.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        for (stroke in paths) canvas.drawPath(stroke.path, strokePaint(stroke))
        mask = result
        onStrokesChanged?.invoke()
        invalidate()
    }

    private fun strokePaint(stroke: Stroke) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = stroke.width
        color = 0xFFFFFFFF.toInt()
        // ERASE clears the mask's pixels; RESTORE paints them opaque white.
        if (stroke.mode == Mode.ERASE) xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun onDraw(canvas: Canvas) {
        val photo = source ?: return
        // Fit-centre scale. A 2000×2000 photo in a 1000×1500 view gives 0.5, with an offset of (0,
        // 250).
        val scale = minOf(width.toFloat() / photo.width, height.toFloat() / photo.height)
        toView.setScale(scale, scale)
        toView.postTranslate((width - photo.width * scale) / 2, (height - photo.height * scale) / 2)
        toView.invert(toImage)
        cutout()?.let { canvas.drawBitmap(it, toView, maskedPaint) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val point = floatArrayOf(event.x, event.y).also { toImage.mapPoints(it) }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                current = Path().apply { moveTo(point[0], point[1]) }
                // Dividing by the view scale keeps the brush's on-screen size: 40 at scale 0.5
                // becomes 80 image pixels. The floor avoids dividing by zero when the scale is
                // zero.
                paths.add(Stroke(current!!, brushWidth / maxOf(toView.mapRadius(1f), 0.01f), mode))
                // A new stroke drops the redo history.
                redoPaths.clear()
            }
            // The Path is the one stored in the stroke, so moves grow it in place.
            MotionEvent.ACTION_MOVE -> current?.lineTo(point[0], point[1])
            MotionEvent.ACTION_UP -> current = null
        }
        redraw()
        return true
    }
}
