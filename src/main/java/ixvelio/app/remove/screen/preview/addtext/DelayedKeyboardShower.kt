/*
 * Suspends for 500 ms, then focuses the activity's edit text and asks InputMethodManager to show
 * the soft keyboard with the implicit flag.
 */
package ixvelio.app.remove.screen.preview.addtext

import android.content.Context
import android.view.inputmethod.InputMethodManager

class DelayedKeyboardShower(private val activity: EditorTextInputActivity) {

    suspend fun show() {

        kotlinx.coroutines.delay(500L)
        val editText = activity.binding.edtText
        editText.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
