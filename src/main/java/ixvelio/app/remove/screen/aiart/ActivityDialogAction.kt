package ixvelio.app.remove.screen.aiart

import android.app.Dialog
import app.editor2.BaseActivity
import app.popup.DialogActionCallback

/** A dialog button that only closes the dialog, labelled with [labelRes]. */
class ActivityDialogAction(private val activity: BaseActivity, private val labelRes: Int) : DialogActionCallback {
    override fun onAction(dialog: Dialog?) {
        dialog?.dismiss()
    }

    override fun getLabel(): String = activity.getString(labelRes)
}
