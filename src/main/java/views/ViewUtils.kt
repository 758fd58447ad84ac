/*
 * Keeps a bottom bar's padding above the navigation bar by adding that bar's inset height to the
 * bar's own bottom padding each time insets arrive.
 */
package views

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

object ViewUtils {
    /** Keeps a bottom bar above the system navigation bar. */
    @JvmStatic
    fun setup(bar: View) {
        // Read once, so repeated inset passes never stack: 8px of padding and a 48px navigation
        // bar always give 56px.
        val bottom = bar.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(bar) { view, insets ->
            view.updatePadding(bottom = bottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }
    }
}
