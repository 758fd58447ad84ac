package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The editor's menu panel. Its height follows [maxHeight]: a grow (or any change without
 * [animated]) is applied at once through [applyHeight]; a shrink with [animated] set slides down.
 */
class EditorMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** The menu shown now and the one shown before it (menu ids of the editor). */
    var currentState: Int = 0
    var previousState: Int = 0

    var maxHeight: Int = 0

    var animated: Boolean = false
        set(value) {
            field = value
            if (value && height > maxHeight) {
                ValueAnimator.ofInt(height, maxHeight).apply {
                    addUpdateListener { applyHeight(it.animatedValue as Int) }
                }.start()
            }
        }

    fun applyHeight(height: Int) {
        val params = layoutParams ?: return
        params.height = height
        layoutParams = params
    }
}
