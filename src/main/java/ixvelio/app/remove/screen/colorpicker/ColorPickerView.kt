package ixvelio.app.remove.screen.colorpicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import colorpicker.ColorPickerListener
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

/**
 * A hue and saturation wheel: the angle picks the hue, the distance from the centre the
 * saturation. The attached slide bars add brightness and alpha to the colour.
 */
class ColorPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var alphaSlideBar: AlphaSlideBar? = null
    var brightnessSlideBar: BrightnessSlideBar? = null
    private var listener: ColorPickerListener? = null

    /** Hue (0..360) and saturation (0..1) of the point on the wheel. */
    private val hsv = floatArrayOf(0f, 0f, 1f)
    private val wheelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.WHITE
    }

    private val radius get() = min(width, height) / 2f

    fun setColorPickerViewListener(listener: ColorPickerListener?) {
        this.listener = listener
    }

    /** The wheel's colour at full brightness and alpha. */
    val pureColor: Int get() = Color.HSVToColor(hsv)

    /** The picked colour: the wheel's, with the bars' brightness and alpha. */
    val color: Int
        get() {
            val value = floatArrayOf(hsv[0], hsv[1], brightnessSlideBar?.position ?: 1f)
            return Color.HSVToColor(((alphaSlideBar?.position ?: 1f) * 255).toInt(), value)
        }

    /** Puts the selector on [color] (its alpha and brightness go to the bars). */
    fun selectColor(color: Int) {
        Color.colorToHSV(color, hsv)
        brightnessSlideBar?.position = hsv[2]
        alphaSlideBar?.position = Color.alpha(color) / 255f
        hsv[2] = 1f
        notifyColorChanged(false)
    }

    /** Redraws the bars and tells the listener; the bars call it when dragged. */
    fun notifyColorChanged(fromUser: Boolean) {
        alphaSlideBar?.updateSlider()
        brightnessSlideBar?.updateSlider()
        invalidate()
        listener?.onColorSelected(color, fromUser)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val cx = w / 2f
        val cy = h / 2f
        val hues = IntArray(13) { Color.HSVToColor(floatArrayOf((360f - it * 30f) % 360f, 1f, 1f)) }
        val sweep = SweepGradient(cx, cy, hues, null)
        val fade = RadialGradient(cx, cy, radius.coerceAtLeast(1f), Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP)
        wheelPaint.shader = ComposeShader(sweep, fade, PorterDuff.Mode.SRC_OVER)
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawCircle(cx, cy, radius, wheelPaint)
        val angle = Math.toRadians(hsv[0].toDouble())
        val distance = hsv[1] * radius
        canvas.drawCircle(cx + (cos(angle) * distance).toFloat(), cy - (sin(angle) * distance).toFloat(), radius / 12, selectorPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val dx = event.x - width / 2f
        val dy = height / 2f - event.y
        val angle = Math.toDegrees(atan2(dy.toDouble(), dx.toDouble())).toFloat()
        hsv[0] = (angle + 360f) % 360f
        hsv[1] = (hypot(dx, dy) / radius).coerceIn(0f, 1f)
        notifyColorChanged(true)
        return true
    }
}

/** A horizontal bar whose position (0..1, left to right) sets one part of the picker's colour. */
abstract class SlideBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var colorPickerView: ColorPickerView? = null
    var position: Float = 1f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }
    protected val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.DKGRAY
    }

    /** The bar's gradient from its left end to its right end for the picker's current colour. */
    protected abstract fun colors(pure: Int): IntArray

    /** Repaints the bar for the picker's current colour. */
    fun updateSlider() {
        val pure = colorPickerView?.pureColor ?: Color.WHITE
        barPaint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, colors(pure), null, Shader.TileMode.CLAMP)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) = updateSlider()

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), barPaint)
        val x = position * width
        canvas.drawRect(x - height / 6f, 0f, x + height / 6f, height.toFloat(), selectorPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        position = if (width > 0) event.x / width else 1f
        colorPickerView?.notifyColorChanged(true)
        return true
    }
}

/** Alpha, from transparent to the colour. */
class AlphaSlideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SlideBar(context, attrs) {
    override fun colors(pure: Int) = intArrayOf(pure and 0x00FFFFFF, pure)
}

/** Brightness, from black to the colour. */
class BrightnessSlideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SlideBar(context, attrs) {
    override fun colors(pure: Int) = intArrayOf(Color.BLACK, pure)
}
