package editor

import app.editor2.BaseActivity

/** BaseActivity's confirm dialog with the defaults that the bits of [mask] select (see BaseActivity). */
fun showConfirmDialogDefaults(
    activity: BaseActivity, title: String?, message: String, okText: String?,
    onCancel: () -> Unit, onOk: () -> Unit, mask: Int,
) = BaseActivity.`showConfirmDialogDefaults$default`(activity, title, message, okText, onCancel, onOk, mask)
