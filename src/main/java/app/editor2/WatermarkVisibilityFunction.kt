/*
 * Callback whose selector picks the mode. With 0, the argument must be a View, and a dialog opens
 * whose boolean result is ignored. Any other selector casts the argument to Boolean and sets the
 * container's visibility.
 */
package app.editor2

import android.view.View
import jp.DialogHelper
import ixvelio.app.remove.R

class WatermarkVisibilityFunction(val activity: BaseActivity, val arity: Int) : ((Any?) -> Unit) {
    override fun invoke(p0: Any?) {
        when (arity) {
            0 -> {
                val it = p0 as View
                DialogHelper.show(activity.supportFragmentManager, activity, BooleanIgnoreFunction)
            }
            else -> {
                // True makes the container visible; false sets it GONE, which also frees its
                // layout space.
                val isExporting = p0 as Boolean
                activity.findViewById<View>(R.id.watermark_container)?.let { watermark ->
                    watermark.visibility = if (isExporting) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
