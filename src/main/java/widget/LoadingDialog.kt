/*
 * A spinner dialog that back and outside taps can't close, so the caller must dismiss it.
 */
package widget

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A plain modal spinner. */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setCancelable(false)
        setContentView(ProgressBar(context))
    }
}
