package touch

import com.google.android.material.slider.Slider
import keyboard.hideKeyboard

/** Touch handling of the app's sliders; [kind] 4 is the add-text size slider: the keyboard goes away while it is dragged. */
class SliderTouchListener(private val kind: Int) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
        if (kind == 4) hideKeyboard(slider)
    }

    override fun onStopTrackingTouch(slider: Slider) = Unit
}
