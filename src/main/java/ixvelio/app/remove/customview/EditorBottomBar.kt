package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import ixvelio.app.remove.R

/**
 * Bottom bar of the editor screens: the tool's title, the remaining uses of the tool and the done
 * button, which turns into a progress indicator while a result is being made.
 */
class EditorBottomBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Told when the user presses done. */
    fun interface Callbacks {
        fun onDoneClick()
    }

    private val titleView = TextView(context)
    private val countView = TextView(context)
    private val progressView = ProgressBar(context)
    val doneButton = TextView(context)
    private var callbacks: Callbacks? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(countView)
        addView(progressView)
        addView(doneButton)
        doneButton.setText(R.string.common_done)
        countView.visibility = View.GONE
        progressView.visibility = View.GONE
        doneButton.setOnClickListener { callbacks?.onDoneClick() }
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setCallbacks(callbacks: Callbacks?) {
        this.callbacks = callbacks
    }

    /** The remaining uses of the tool; null hides the count (a tool without a limit). */
    fun setCount(count: Int?) {
        countView.visibility = if (count == null) View.GONE else View.VISIBLE
        countView.text = count?.toString()
    }

    fun setButtonDoneEnabled(enabled: Boolean) {
        doneButton.isEnabled = enabled
    }

    fun setProgressVisible(visible: Boolean) {
        progressView.visibility = if (visible) View.VISIBLE else View.GONE
        doneButton.visibility = if (visible) View.GONE else View.VISIBLE
    }
}
