package handlers

import android.content.Intent
import app.editor2.BaseActivity
import ixvelio.app.remove.data.SaveImageResult

/** Opens the saved image in the user's viewer (kind 3). */
class SaveDialogAction(first: Any?, second: Any?, private val activity: BaseActivity, private val result: SaveImageResult?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val uri = result?.savedUri ?: return
        activity.startActivity(
            Intent.createChooser(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null),
        )
    }
}
