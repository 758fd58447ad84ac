/*
 * Draws a colour swatch. Setting color or itemSelected repaints it, and onDraw fills a rounded
 * rect inset by the ring's stroke width, adding the ring only while selected.
 */
package widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

/** A colour swatch: a rounded square filled with [color], ringed in blue while selected. */
class ColorView(context: Context) : View(context) {
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // 3dp in pixels, for example 9px at density 3; onDraw also uses it as the inset.
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.parseColor("#1E88E5")
    }
    private val bounds = RectF()

    var color: String = "#FFFFFF"
        set(value) {
            field = value
            // Color.parseColor throws IllegalArgumentException on text it can't parse, so only hex
            // colours such as "#FF0000" may be set.
            fill.color = Color.parseColor(value)
            invalidate()
        }
    /**
     * Setting it alone doesn't repaint; it shows on the next draw.
     */
    var cornerRadius: Float = 0f
    var itemSelected: Boolean = false
        set(value) {
            field = value
            // Keeps the View's own selected state in step with the ring.
            isSelected = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // A stroke is centred on its path, so insetting by the whole width keeps the ring inside
        // the view; the fill shares the same bounds.
        val inset = ring.strokeWidth
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fill)
        if (itemSelected) canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, ring)
    }
}
