package ixvelio.app.remove.screen.editor.brushview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.eraser.BitmapHistory
import app.eraser.BitmapHistoryEntry
import app.eraser.OnBitmapHistoryChangeListener
import ixvelio.app.remove.network.model.DetectObjectModel
import java.util.Stack

/**
 * The layer over the photo of the remove-object editor. In auto mode a tap picks the scanned
 * object under the finger; with the hand tools a stroke marks an area: the brush paints along it,
 * the lasso fills its outline, and in restore mode both take the area out again. The marked area
 * is a mask at the photo's size (opaque white = erase), kept with its undo history.
 */
class SnapDrawingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** The undo and redo of the marked area; the toolbar moves its entries. */
    @JvmField val bitmapHistory = BitmapHistory()

    /** The brush undo history (the history's undo stack). */
    @JvmField val undoStack: Stack<BitmapHistoryEntry> = bitmapHistory.undoStack

    /** The stroke being drawn, in photo pixels. */
    @JvmField var currentPath: Path? = null

    /** Objects already erased: they are no longer drawn or picked. */
    @JvmField val removedIds: MutableSet<String> = LinkedHashSet()

    /** The picked objects. */
    val selectedIds: MutableSet<String> = LinkedHashSet()

    var lastPath: Path?
        get() = currentPath
        set(value) {
            currentPath = value
        }

    var objects: List<DetectObjectModel> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    var brushConfig = BrushConfig()

    /** False in auto mode: a touch picks an object instead of drawing. */
    var drawingEnabled = false

    /** A tap on an object: its mask id and whether it becomes selected. */
    var onObjectTapped: ((String, Boolean) -> Unit)? = null

    /** The marked area changed (a stroke ended, or a step was undone or redone). */
    var onMaskChanged: (() -> Unit)? = null

    private var restoreMode = false
    private var mask: Bitmap? = null
    private val restoreStrokes = ArrayList<Pair<Path, Paint>>()
    private val toView = Matrix()
    private val toImage = Matrix()
    private var downX = 0f
    private var downY = 0f
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f; color = Color.WHITE }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x66FF3B30 }
    private val maskPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply {
        colorFilter = PorterDuffColorFilter(0x99FF3B30.toInt(), PorterDuff.Mode.SRC_IN)
    }

    init {
        bitmapHistory.onChangeListener = OnBitmapHistoryChangeListener { swapMask(it) }
    }

    /** The photo's size; a new size starts a new, empty mask. */
    fun setImageSize(width: Int, height: Int) {
        if (mask?.width == width && mask?.height == height) return
        mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        restoreStrokes.clear()
        bitmapHistory.undoStack.clear()
        bitmapHistory.redoStack.clear()
        updateMatrix()
        invalidate()
    }

    fun setRestoreMode(restore: Boolean) {
        restoreMode = restore
    }

    /** Clears the marked area. */
    fun resetCanvas() {
        mask?.eraseColor(Color.TRANSPARENT)
        restoreStrokes.clear()
        onMaskChanged?.invoke()
    }

    /** Clears the marked area and what could be redone. */
    fun resetState() {
        bitmapHistory.redoStack.clear()
        resetCanvas()
    }

    /** The marked area at the photo's size, or null when nothing is marked. */
    fun brushMask(): Bitmap? = mask?.takeIf { isMarked(it) }?.copy(Bitmap.Config.ARGB_8888, false)

    /** What restore strokes took back and is not marked again since, or null. */
    fun restoreMask(): Bitmap? {
        val current = mask ?: return null
        if (restoreStrokes.isEmpty()) return null
        val result = Bitmap.createBitmap(current.width, current.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        for ((path, paint) in restoreStrokes) canvas.drawPath(path, Paint(paint).apply { xfermode = null })
        canvas.drawBitmap(current, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) })
        return result.takeIf { isMarked(it) }
    }

    private fun isMarked(bitmap: Bitmap): Boolean {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return pixels.any { Color.alpha(it) > 127 }
    }

    /** Shows the history step's drawing and hands it ours, so that the step can move back later. */
    private fun swapMask(other: Bitmap) {
        val current = mask ?: return
        val ours = IntArray(current.width * current.height)
        val theirs = IntArray(ours.size)
        current.getPixels(ours, 0, current.width, 0, 0, current.width, current.height)
        other.getPixels(theirs, 0, current.width, 0, 0, current.width, current.height)
        current.setPixels(theirs, 0, current.width, 0, 0, current.width, current.height)
        other.setPixels(ours, 0, current.width, 0, 0, current.width, current.height)
        invalidate()
        onMaskChanged?.invoke()
    }

    private fun strokePaint(): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        if (brushConfig.lasso) {
            style = Paint.Style.FILL
        } else {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            // The brush size is a radius in pad pixels.
            strokeWidth = 2 * brushConfig.size / maxOf(toView.mapRadius(1f), 0.0001f)
        }
        if (restoreMode) xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMatrix()
    }

    private fun updateMatrix() {
        val photo = mask ?: return
        val scale = minOf(width.toFloat() / photo.width, height.toFloat() / photo.height)
        toView.setScale(scale, scale)
        toView.postTranslate((width - photo.width * scale) / 2, (height - photo.height * scale) / 2)
        toView.invert(toImage)
    }

    override fun onDraw(canvas: Canvas) {
        val photo = mask ?: return
        updateMatrix()
        canvas.save()
        canvas.concat(toView)
        for (item in objects) {
            if (item.requiredMaskId in removedIds) continue
            val box = RectF(item.box[0], item.box[1], item.box[2], item.box[3])
            if (item.requiredMaskId in selectedIds) canvas.drawRect(box, selectedPaint)
            canvas.drawRect(box, boxPaint.apply { strokeWidth = 2 / toView.mapRadius(1f) })
        }
        canvas.drawBitmap(photo, 0f, 0f, maskPaint)
        currentPath?.let { path ->
            canvas.drawPath(path, strokePaint().apply { xfermode = null; color = 0x99FF3B30.toInt() })
        }
        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val current = mask ?: return false
        val point = floatArrayOf(event.x, event.y).also { toImage.mapPoints(it) }
        if (!drawingEnabled) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> { downX = event.x; downY = event.y }
                MotionEvent.ACTION_UP -> if (Math.hypot((event.x - downX).toDouble(), (event.y - downY).toDouble()) < 24) pick(point[0], point[1])
            }
            return true
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> currentPath = Path().apply { moveTo(point[0], point[1]) }
            MotionEvent.ACTION_MOVE -> currentPath?.lineTo(point[0], point[1])
            MotionEvent.ACTION_UP -> {
                val path = currentPath ?: return true
                path.lineTo(point[0], point[1])
                if (brushConfig.lasso) path.close()
                bitmapHistory.push(current.copy(Bitmap.Config.ARGB_8888, true))
                val paint = strokePaint()
                Canvas(current).drawPath(path, paint)
                if (paint.xfermode != null) restoreStrokes.add(path to paint)
                currentPath = null
                onMaskChanged?.invoke()
            }
            MotionEvent.ACTION_CANCEL -> currentPath = null
        }
        invalidate()
        return true
    }

    /** The smallest object not yet erased whose box holds the point. */
    private fun pick(x: Float, y: Float) {
        val hit = objects.filter { it.requiredMaskId !in removedIds && x >= it.box[0] && x <= it.box[2] && y >= it.box[1] && y <= it.box[3] }
            .minByOrNull { (it.box[2] - it.box[0]) * (it.box[3] - it.box[1]) } ?: return
        onObjectTapped?.invoke(hit.requiredMaskId, hit.requiredMaskId !in selectedIds)
    }
}
