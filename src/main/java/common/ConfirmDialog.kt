package common

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Asks the user to confirm: [onConfirm] runs on the positive button, [onCancel] on the negative
 * one. Null texts take OK and Cancel.
 */
fun showConfirmDialog(
    context: Context,
    title: String?,
    message: String,
    confirmText: String?,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(confirmText ?: context.getString(android.R.string.ok)) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
        .show()
}
