/*
 * Holds one full-size ImageView and moves it by changing its translation as a finger drags. The
 * image's translation, scale and rotation can be read and written as an ImageTransform, so a
 * layer's placement can be saved and restored. The listener is told only when a drag ends.
 */
package ixvelio.app.remove.customview.layer

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import layer.LayerListener
import transform.ImageTransform

/** An image layer the user drags; its transform is kept relative to the view's size. */
class SnapLayerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    class Binding(@JvmField val image: ImageView)

    @JvmField val binding = Binding(ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER })
    private var listener: LayerListener? = null
    private var lastX = 0f
    private var lastY = 0f

    init {
        addView(binding.image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setListener(listener: LayerListener?) {
        this.listener = listener
    }

    fun getTransformInfo(): ImageTransform = with(binding.image) {
        // Width and height are at least 1, even before layout, when the view's size is still 0.
        ImageTransform(translationX, translationY, scaleX, rotation, width.toFloat().coerceAtLeast(1f), height.toFloat().coerceAtLeast(1f))
    }

    fun setTransformInfo(info: ImageTransform) = with(binding.image) {
        translationX = info.translateX
        translationY = info.translateY
        // One scale value goes to both axes; the read side takes it from scaleX.
        scaleX = info.scale
        scaleY = info.scale
        rotation = info.rotation
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { lastX = event.rawX; lastY = event.rawY }
            // Raw screen coordinates don't shift as the image moves, and each move adds only the
            // change since the last event.
            MotionEvent.ACTION_MOVE -> {
                binding.image.translationX += event.rawX - lastX
                binding.image.translationY += event.rawY - lastY
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_UP -> listener?.onTransformEnd()
        }
        // Claiming every event, ACTION_DOWN included, makes the later moves and the up come to
        // this view.
        return true
    }
}
