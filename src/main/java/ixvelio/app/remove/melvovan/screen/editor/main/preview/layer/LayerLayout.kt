package ixvelio.app.remove.melvovan.screen.editor.main.preview.layer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import app.editor.ItemTypePredicate
import app.editor.MenuImageWrapperView
import app.editor.TextWrapperView
import app.layer.LayerDrawable
import app.layer.LayerWrapperView
import app.menu.LayerItem
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import kotlin.math.roundToInt

/**
 * The layer editor's canvas: it keeps the canvas's shape, shows one view a layer (background at the
 * bottom), lets the user pick a layer, drag it and pinch it, and draws all of them into the saved
 * image.
 */
class LayerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var aspectWidth = 1000
        private set
    var aspectHeight = 1000
        private set

    /** The bottom layer's view, once the layers include a background. */
    var backgroundView: LayerBackgroundView? = null
        private set

    var selectedId: String? = null
        set(value) {
            field = value
            invalidate()
        }

    /** Told the layer a tap picked (null for none). */
    var onLayerSelected: ((String?) -> Unit)? = null

    /** Told where a dragged or pinched layer ended up. */
    var onLayerMoved: ((String, LayerTransformInfo) -> Unit)? = null

    private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.parseColor("#FF2196F3")
    }
    private var dragging: LayerWrapperView? = null
    private var lastX = 0f
    private var lastY = 0f
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val view = dragging ?: return false
            val info = view.transformInfo
            view.setTransform(info.copy(imageWidth = (info.imageWidth * detector.scaleFactor).coerceAtLeast(1f)))
            return true
        }
    })

    init {
        setWillNotDraw(false)
        clipChildren = true
    }

    /** The canvas's size in the template's units; the view keeps that shape. */
    fun setCanvas(width: Int, height: Int) {
        aspectWidth = width.coerceAtLeast(1)
        aspectHeight = height.coerceAtLeast(1)
        requestLayout()
    }

    /** The layer views, bottom first. */
    val layerViews: List<LayerWrapperView>
        get() = children.filter { ItemTypePredicate.IMAGE_PREDICATE(it) }.map { it as LayerWrapperView }.toList()

    /** Shows [items] (bottom first): views are kept for layers that stay, made for new ones and dropped for gone ones. */
    fun setLayers(items: List<LayerItem>) {
        val existing = layerViews.associateBy { it.tag }
        val ids = items.map { it.id }.toSet()
        existing.filterKeys { it !in ids }.values.forEach(::removeView)
        items.forEachIndexed { index, item ->
            val view = existing[item.id] ?: createView(item).also { it.tag = item.id }
            if (view.parent == null) addView(view, index, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            else if (indexOfChild(view) != index) {
                removeView(view)
                addView(view, index, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
            view.setData(item)
        }
        backgroundView = layerViews.firstOrNull { it is LayerBackgroundView } as LayerBackgroundView?
        invalidate()
    }

    private fun createView(item: LayerItem): LayerWrapperView = when (item) {
        is EditorMenuBackgroundItem -> LayerBackgroundView(context)
        is EditorMenuTextItem -> TextWrapperView(context)
        else -> MenuImageWrapperView(context)
    }

    /** The layers as shown, drawn bottom first into a [width] x [height] image. */
    suspend fun render(width: Int, height: Int): Bitmap {
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        children.filter { it is LayerDrawable && ItemTypePredicate.VISIBLE_PREDICATE(it) }.forEach { (it as LayerDrawable).drawOn(canvas) }
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        var width = maxWidth
        var height = (maxWidth.toLong() * aspectHeight / aspectWidth).toInt()
        if (maxHeight in 1 until height) {
            height = maxHeight
            width = (maxHeight.toLong() * aspectWidth / aspectHeight).toInt()
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val selected = layerViews.firstOrNull { it.tag == selectedId && it !is LayerBackgroundView } ?: return
        val image = selected.mainView.bitmap ?: return
        val matrix = selected.mainView.matrixFor(width, height) ?: return
        canvas.save()
        canvas.concat(matrix)
        selectionPaint.strokeWidth = 3f / matrix.mapRadius(1f).coerceAtLeast(0.001f)
        canvas.drawRect(0f, 0f, image.width.toFloat(), image.height.toFloat(), selectionPaint)
        canvas.restore()
    }

    /** The top layer under ([x], [y]) that shows and isn't locked. */
    private fun layerAt(x: Float, y: Float): LayerWrapperView? =
        layerViews.lastOrNull {
            it !is LayerBackgroundView && it.visibility == View.VISIBLE && it.menuItem?.isLocked != true && it.mainView.hits(x, y)
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = layerAt(event.x, event.y)
                selectedId = dragging?.tag as String?
                onLayerSelected?.invoke(selectedId)
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> dragging?.takeIf { !scaleDetector.isInProgress && event.pointerCount == 1 }?.let { view ->
                val info = view.transformInfo
                view.setTransform(
                    info.copy(centerX = info.centerX + (event.x - lastX) / width, centerY = info.centerY + (event.y - lastY) / height)
                )
                lastX = event.x
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val rest = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(rest)
                lastY = event.getY(rest)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging?.let { onLayerMoved?.invoke(it.tag as String, it.transformInfo) }
                dragging = null
            }
        }
        return true
    }

    companion object {
        /** The saved image's size for a canvas of [width] x [height] units: that size, its long side at most [maxSide]. */
        fun outputSize(width: Int, height: Int, maxSide: Int): Pair<Int, Int> {
            val scale = minOf(1f, maxSide.toFloat() / maxOf(width, height))
            return (width * scale).roundToInt().coerceAtLeast(1) to (height * scale).roundToInt().coerceAtLeast(1)
        }
    }
}
