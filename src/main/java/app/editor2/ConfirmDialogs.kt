package app.editor2

import ixvelio.app.remove.R

/** Asks to confirm [message] with Cancel and OK; OK runs [positiveListener], Cancel [negativeListener]. */
fun BaseActivity.showConfirmDialogDefaults(
    message: String,
    positiveListener: () -> Unit,
    negativeListener: () -> Unit,
    title: String = "",
) = showConfirmDialog(title, message, getString(R.string.common_cancel), "OK", negativeListener, positiveListener)
