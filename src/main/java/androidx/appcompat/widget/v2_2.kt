package androidx.appcompat.widget

import android.text.Editable
import android.text.TextWatcher
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextDialogFragment

/** Text watchers of the app's text fields; [kind] 3 is the add-text field: Done needs some text. */
class v2_2(private val owner: Any, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (kind == 3) (owner as AddTextDialogFragment).setDoneEnabled(!s.isNullOrBlank())
    }
}
