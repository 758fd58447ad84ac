package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import button.ButtonState
import ixvelio.app.remove.R

/** The save button of a result screen: it shows the saves left today, or that the limit is reached. */
class SaveButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    private var counter: Int? = null
    private var state = ButtonState.ENABLE

    fun setOnClick(onClick: () -> Unit) = setOnClickListener { onClick() }

    fun setCounter(counter: Int?) {
        this.counter = counter
        render()
    }

    fun setState(state: ButtonState) {
        this.state = state
        render()
    }

    private fun render() {
        val label = context.getString(R.string.video_enhancer_save)
        text = counter?.let { context.getString(R.string.video_enhancer_saves_left, label, it) } ?: label
        alpha = if (state == ButtonState.LIMIT) 0.6f else 1f
    }
}
