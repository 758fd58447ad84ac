package ixvelio.app.remove.screen.preview.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import ixvelio.app.remove.R

/** Covers the template strip while the templates load (a spinner) or after they failed (a message). */
class TemplateMenuLoadingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val progress = ProgressBar(context)
    private val error = TextView(context).apply {
        setText(R.string.template_menu_load_error)
        setTextColor(0xFF202020.toInt())
    }

    init {
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(error, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setState(isError = false, isLoading = false)
    }

    /** Shows the error message, or the spinner while loading; with neither the view hides. */
    fun setState(isError: Boolean, isLoading: Boolean) {
        error.isVisible = isError
        progress.isVisible = isLoading && !isError
        isVisible = isError || isLoading
    }
}
