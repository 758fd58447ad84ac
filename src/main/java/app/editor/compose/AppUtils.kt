package app.editor.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import extensions.setDebouncedClickListener
import ixvelio.app.remove.R

object AppUtils {
    /** Opens the user's mail app with a message to support under [subject]. */
    @JvmStatic
    fun sendSupportEmail(context: Context, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.support_email)))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        context.startActivity(Intent.createChooser(intent, null))
    }

    @JvmStatic
    fun setDebouncedClickListener(view: View, onClick: (View) -> Unit) = view.setDebouncedClickListener(onClick = onClick)
}
