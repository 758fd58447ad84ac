/*
 * Draws a dashed white rectangle, one density pixel thick, just inside the view's edges.
 */
package ixvelio.app.remove.customview.layer

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The dashed frame drawn around the selected graphic. */
class SnapBoundaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0xFFFFFFFF.toInt()
        strokeWidth = resources.displayMetrics.density
        // Dashes 12 px long with 8 px gaps, not scaled by density.
        pathEffect = DashPathEffect(floatArrayOf(12f, 8f), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        // Half the stroke falls outside its path, so this inset keeps the whole line inside the
        // view; at density 2 it is 1 px.
        val inset = paint.strokeWidth / 2
        canvas.drawRect(inset, inset, width - inset, height - inset, paint)
    }
}
