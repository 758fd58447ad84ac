package app.dialog

import android.content.Intent
import app.editor2.BaseActivity
import ixvelio.app.remove.data.SaveImageResult

/**
 * Shows the saved-image dialog for [result] (with its default add-new and go-home actions); its
 * Share, the dialog's result action, shares the saved image and then runs [onDismiss]. Without a
 * result nothing shows.
 */
fun BaseActivity.showSaveDonePopup(result: SaveImageResult?, onDismiss: () -> Unit) {
    if (result == null) return
    BaseActivity.`showSaveResultDialogDefaults$default`(this, result, { _: Any? -> shareImage(result); onDismiss() }, {}, 48)
}

/** Shares the saved image, as the saved video's sheet shares its video. */
private fun BaseActivity.shareImage(result: SaveImageResult) {
    val share = Intent(Intent.ACTION_SEND).setType("image/*")
        .putExtra(Intent.EXTRA_STREAM, result.savedUri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(share, null))
}
