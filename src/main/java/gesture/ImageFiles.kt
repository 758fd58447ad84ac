/*
 * Moves, turns or scales a graphic's view from raw touch events, and passes taps through a
 * GestureDetector to the callback. A press picks one mode for the whole gesture from where it
 * lands. The same press records the pointer and the view's rotation and scale. Each later move
 * derives the new translation, rotation or scale from those values and the current pointer.
 */
package gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Moves, turns and sizes a graphic by touch: one finger drags it, dragging [rotateView] turns it
 * about its centre and dragging [resizeView] scales it. Taps and double taps go to [callback].
 */
class ImageFiles(
    context: Context,
    private val callback: ActionCallback,
    private val rotateView: View?,
    private val resizeView: View?,
) : View.OnTouchListener {

    private enum class Mode { MOVE, ROTATE, RESIZE }

    private var mode = Mode.MOVE
    private var lastX = 0f
    private var lastY = 0f
    /**
     * These are baselines taken at the press. A turn or a resize is measured against them, not
     * against the previous move.
     */
    private var startAngle = 0f
    private var startRotation = 0f
    private var startDistance = 1f
    private var startScale = 1f

    /**
     * onDown returns true so the detector keeps following the gesture and can confirm single and
     * double taps.
     */
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            callback.onTap()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            callback.onDoubleTap()
            return true
        }
    })

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Every event goes to the detector first, whatever the mode, so a tap on a handle still
        // reaches the callback.
        detector.onTouchEvent(event)
        val centerX = view.x + view.width / 2f
        val centerY = view.y + view.height / 2f
        // Positions in the parent, so they don't move with the view being changed.
        val x = event.rawX
        val y = event.rawY
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The rotate handle is tested first, so a press where both handles overlap turns
                // the graphic.
                mode = when {
                    hits(rotateView, event) -> Mode.ROTATE
                    hits(resizeView, event) -> Mode.RESIZE
                    else -> Mode.MOVE
                }
                lastX = x
                lastY = y
                // The pointer is in screen pixels and the centre in parent pixels, so the parent's
                // screen position is subtracted before comparing them.
                val parent = IntArray(2).also { (view.parent as View).getLocationOnScreen(it) }
                startAngle = angle(x - parent[0] - centerX, y - parent[1] - centerY)
                startRotation = view.rotation
                // Held at 1 or more so the scale ratio below never divides by zero.
                startDistance = hypot(x - parent[0] - centerX, y - parent[1] - centerY).coerceAtLeast(1f)
                startScale = abs(view.scaleX)
            }
            MotionEvent.ACTION_MOVE -> {
                val parent = IntArray(2).also { (view.parent as View).getLocationOnScreen(it) }
                val dx = x - parent[0] - centerX
                val dy = y - parent[1] - centerY
                when (mode) {
                    Mode.MOVE -> {
                        view.translationX += x - lastX
                        view.translationY += y - lastY
                    }
                    // Example: a press at 0° from the centre that moves to 90° adds 90 degrees to
                    // the rotation the view had at the press.
                    Mode.ROTATE -> view.rotation = startRotation + angle(dx, dy) - startAngle
                    Mode.RESIZE -> {
                        // Example: with a start scale of 1 and a start distance of 100, a distance
                        // of 150 gives 1.5. A distance of 3000 would give 30, which is held to 10.
                        val scale = (startScale * hypot(dx, dy) / startDistance).coerceIn(MIN_SCALE, MAX_SCALE)
                        // A mirrored text keeps its negative x scale.
                        view.scaleX = if (view.scaleX < 0) -scale else scale
                        view.scaleY = scale
                    }
                }
                lastX = x
                lastY = y
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true
    }

    /**
     * Tests the pointer against the handle's scaled box on screen. A null or non-visible handle
     * never counts as hit.
     */
    private fun hits(handle: View?, event: MotionEvent): Boolean {
        if (handle == null || handle.visibility != View.VISIBLE) return false
        val location = IntArray(2).also { handle.getLocationOnScreen(it) }
        return event.rawX >= location[0] && event.rawX <= location[0] + handle.width * handle.scaleX &&
            event.rawY >= location[1] && event.rawY <= location[1] + handle.height * handle.scaleY
    }

    private fun angle(dx: Float, dy: Float) = Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()

    companion object {
        const val MIN_SCALE = 0.2f
        const val MAX_SCALE = 10f
    }
}
