package app.dialog

import app.editor2.BaseActivity
import ixvelio.app.remove.data.SaveImageResult

/**
 * Shows the saved-image dialog for [result] (with its default add-new and go-home actions);
 * [onDismiss] runs when the dialog's result action closes it. Without a result nothing shows.
 */
fun BaseActivity.showSaveDonePopup(result: SaveImageResult?, onDismiss: () -> Unit) {
    if (result == null) return
    BaseActivity.`showSaveResultDialogDefaults$default`(this, result, { _: Any? -> onDismiss() }, {}, 48)
}
