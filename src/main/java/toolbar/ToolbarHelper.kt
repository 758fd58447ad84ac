package toolbar

import android.view.View
import androidx.core.view.ViewCompat

/** The pickers' top bar: a back bar raised above the content. */
object ToolbarHelper {
    @JvmStatic
    fun setupBackToolbar(toolbar: View) {
        ViewCompat.setElevation(toolbar, 4 * toolbar.resources.displayMetrics.density)
        toolbar.setBackgroundColor(0xFFFFFFFF.toInt())
    }
}
