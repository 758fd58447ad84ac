package text

import android.app.Activity
import android.view.inputmethod.InputMethodManager

object TextTabUtils {
    /** A nullable flag counts as set only when it is true. */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /** Readies a screen for a dialog over it: the soft keyboard goes away. */
    @JvmStatic
    fun prepareActivity(activity: Activity) {
        val view = activity.currentFocus ?: return
        activity.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
