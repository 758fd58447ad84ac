package app.popup

import android.view.View
import androidx.core.view.isVisible
import ixvelio.app.remove.R

/** Kind 0: DailyLimitSheet drops its bottom space while the keyboard shows. */
class KeyboardVisibilityListener(private val sheet: DailyLimitSheet, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(keyboardVisible: Boolean) {
        if (kind == 0) {
            sheet.view?.findViewById<View>(R.id.bottom_space)?.isVisible = !keyboardVisible
        }
    }
}
