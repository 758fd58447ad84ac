package ixvelio.app.remove.screen.editor.brushview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import ixvelio.app.remove.network.model.DetectObjectModel
import ui.binding.IxveLioPadBinding

/**
 * The editing pad of the remove-object screen: the photo with the drawing layer over it. One
 * finger picks objects or draws; two fingers zoom and move the photo. The pad hands out what is
 * to be erased: the picked objects, the marked area and the restored area.
 */
class IxveLioPadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    lateinit var binding: IxveLioPadBinding

    /** The zoom of the photo (1 = fit in the pad) and its offset, applied to the pad's content. */
    inner class Engine {
        var zoom = 1f
            private set

        fun zoomBy(factor: Float, focusX: Float, focusY: Float) {
            val content = binding.root
            val next = (zoom * factor).coerceIn(1f, 8f)
            val applied = next / zoom
            zoom = next
            content.pivotX = 0f
            content.pivotY = 0f
            content.scaleX = zoom
            content.scaleY = zoom
            content.translationX = focusX - (focusX - content.translationX) * applied
            content.translationY = focusY - (focusY - content.translationY) * applied
        }

        fun moveBy(dx: Float, dy: Float) {
            binding.root.translationX += dx
            binding.root.translationY += dy
        }
    }

    val engine = Engine()

    /** The slider's brush size in pixels, as the preview circle shows it. */
    var brushSize = 40f

    val brushConfig: BrushConfig get() = binding.drawingView.brushConfig

    /** The next removal fills harder (super erase). */
    var superErase = false

    /** The next removal is made in HD. */
    var hd = false

    private var lastFocusX = 0f
    private var lastFocusY = 0f
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            lastFocusX = detector.focusX
            lastFocusY = detector.focusY
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            engine.moveBy(detector.focusX - lastFocusX, detector.focusY - lastFocusY)
            engine.zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            lastFocusX = detector.focusX
            lastFocusY = detector.focusY
            return true
        }
    })

    init {
        binding = IxveLioPadBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setImageBitmap(bitmap: Bitmap) {
        binding.imageView.setImageBitmap(bitmap)
        binding.drawingView.setImageSize(bitmap.width, bitmap.height)
    }

    /** Shows the full-size copy of the current image when there is one; the marks stay as they are. */
    fun setImageBitmapHighQuality(bitmap: Bitmap?) {
        if (bitmap != null) binding.imageView.setImageBitmap(bitmap)
    }

    /** The scanned objects, drawn and picked on the photo. */
    fun setObjects(objects: List<DetectObjectModel>) {
        binding.drawingView.objects = objects
    }

    fun clearSelection() {
        binding.drawingView.selectedIds.clear()
        binding.drawingView.invalidate()
    }

    fun selectMasks(ids: List<String>, selected: Boolean) {
        val selectedIds = binding.drawingView.selectedIds
        if (selected) selectedIds.addAll(ids) else selectedIds.removeAll(ids.toSet())
        binding.drawingView.invalidate()
    }

    /** Forgets the hand-drawn marks and their history. */
    fun clearBrush() {
        val drawingView = binding.drawingView
        drawingView.bitmapHistory.undoStack.clear()
        drawingView.bitmapHistory.redoStack.clear()
        drawingView.resetCanvas()
        drawingView.invalidate()
    }

    fun getSelectedIds(): List<String> = binding.drawingView.selectedIds.toList()

    /** The labels of the picked objects, for the analytics of a removal. */
    fun getSelectedObjectTypes(): List<String> =
        binding.drawingView.objects.filter { it.requiredMaskId in binding.drawingView.selectedIds }.mapNotNull { it.label }

    fun getBrushBitmap(): Bitmap? = binding.drawingView.brushMask()

    fun getRestoreMaskBitmap(): Bitmap? = binding.drawingView.restoreMask()

    /** [superErase] under the name the remove button reads it by. */
    fun getImageScaleX(): Boolean = superErase

    /** [hd] under the name the remove button reads it by. */
    fun getImageScaleY(): Boolean = hd

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = event.pointerCount > 1

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        return true
    }
}
