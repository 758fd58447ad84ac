package editor

import android.app.Dialog
import android.content.Context
import app.popup.DialogActionCallback
import ixvelio.app.remove.R

/** A dialog button chosen by [kind]; 2 is OK, which only closes the dialog (the rate-limit notice). */
class DialogAction(private val context: Context, private val kind: Int) : DialogActionCallback {
    override fun onAction(dialog: Dialog?) {
        dialog?.dismiss()
    }

    override fun getLabel(): String = context.getString(R.string.common_ok)
}
