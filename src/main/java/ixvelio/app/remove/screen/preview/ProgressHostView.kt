package ixvelio.app.remove.screen.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children

/** Holds the progress indicators shown over the preview, each tagged with its key. */
class ProgressHostView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** The progress indicator shown under [key], or null when there is none. */
    fun findProgress(key: Int?): Progress? = children.firstOrNull { it.tag == key }?.let { Progress(it) }

    /** One progress indicator; dismissing removes it. */
    inner class Progress(private val view: View) {
        fun dismiss() = removeView(view)
    }
}
