package com.google.android.material.datepicker

import android.view.View
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextDialogFragment

/** Focus listeners of the app's text fields; [kind] 4 is the add-text field: typing brings back the keyboard bar. */
class h_2(private val owner: Any, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (kind == 4 && hasFocus) (owner as AddTextDialogFragment).unlockTextInput()
    }
}
