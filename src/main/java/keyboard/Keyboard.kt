package keyboard

import android.view.View
import android.view.inputmethod.InputMethodManager

/** Closes the soft keyboard of [view]'s window. */
fun hideKeyboard(view: View) {
    view.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Opens the soft keyboard for [view]. */
fun showKeyboard(view: View) {
    view.context.getSystemService(InputMethodManager::class.java)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
