package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.slider.Slider

/** The editor's strength slider: a value from 0 to a maximum, reported as the user drags. */
class FilterSliderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val slider = Slider(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }

    init {
        slider.stepSize = 1f
    }

    /** Shows [progress] on a scale from 0 to [maxProgress]. */
    fun setProgress(maxProgress: Int, progress: Int) {
        slider.valueTo = maxProgress.coerceAtLeast(1).toFloat()
        slider.value = progress.coerceIn(0, maxProgress.coerceAtLeast(1)).toFloat()
    }

    fun setDragEnabled(enabled: Boolean) {
        slider.isEnabled = enabled
    }

    /** [listener] gets each value the user drags to. */
    fun addOnChangeListener(listener: (Float) -> Unit) {
        slider.addOnChangeListener { _, value, fromUser -> if (fromUser) listener(value) }
    }

    /** [listener] gets the value where the user lets go. */
    fun addOnSliderTouchListener(listener: (Float) -> Unit) {
        slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}
            override fun onStopTrackingTouch(slider: Slider) = listener(slider.value)
        })
    }
}
