/*
 * Draws a track, the selected span and two handles from durationMs, startMs and endMs, which only
 * setRange changes. A touch becomes a time that is reported through onRangeChange. The bar does
 * not move until its owner calls setRange back. Times map linearly onto the width minus one handle
 * width, so the end handle stays inside the view.
 */
package ixvelio.app.remove.screen.video.enhance.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/** The trimmer's timeline: the selected part of the video between two handles that the user drags. */
class TrimRangeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** Told the new selection (start, end in ms) while a handle moves. */
    var onRangeChange: ((Long, Long) -> Unit)? = null

    private var durationMs = 0L
    private var startMs = 0L
    private var endMs = 0L
    private var dragsStart = true
    private val handleWidth = 12f * resources.displayMetrics.density
    private val track = Paint().apply { color = Color.DKGRAY }
    private val selection = Paint().apply { color = Color.argb(120, 255, 255, 255) }
    private val handle = Paint().apply { color = Color.WHITE }

    fun setRange(durationMs: Long, startMs: Long, endMs: Long) {
        this.durationMs = durationMs
        this.startMs = startMs
        this.endMs = endMs
        invalidate()
    }

    /**
     * With width 1012 and handleWidth 12, 1000 px stand for the whole duration: 2500 of 10000 ms
     * gives x 250. A zero duration puts everything at 0.
     */
    private fun xOf(ms: Long) = if (durationMs <= 0) 0f else ms.toFloat() / durationMs * (width - handleWidth)

    private fun msOf(x: Float) = if (width <= handleWidth) 0L else
        (x.coerceIn(0f, width - handleWidth) / (width - handleWidth) * durationMs).toLong()

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), track)
        val left = xOf(startMs)
        // Adding a handle width puts the end handle just right of its time's x.
        val right = xOf(endMs) + handleWidth
        canvas.drawRect(left, 0f, right, height.toFloat(), selection)
        canvas.drawRect(left, 0f, left + handleWidth, height.toFloat(), handle)
        canvas.drawRect(right - handleWidth, 0f, right, height.toFloat(), handle)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false with no duration lets touches pass to other views.
        if (durationMs <= 0) return false
        // Shifting by half a handle puts the time under the handle's centre.
        val ms = msOf(event.x - handleWidth / 2)
        // The nearer handle is picked on ACTION_DOWN and kept for the whole drag; a tie goes to
        // the start handle.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) dragsStart = abs(ms - startMs) <= abs(ms - endMs)
        // Clamping keeps the start from passing the end and the end from passing the start.
        if (dragsStart) onRangeChange?.invoke(minOf(ms, endMs), endMs) else onRangeChange?.invoke(startMs, maxOf(ms, startMs))
        return true
    }
}
