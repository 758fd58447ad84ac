package app.editor.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.material.tabs.TabLayout
import extensions.setDebouncedClickListener
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

object AppUtils {
    /** Stickers and text share one view, so they count as the same tool; others only as themselves. */
    @JvmStatic
    fun isSameTool(tool: EditorTool, other: EditorTool): Boolean =
        tool == other || (tools.isStickersOrText(tool) && tools.isStickersOrText(other))

    /** Shows a tab's title in the secondary text style: normal weight, or bold for style 1. */
    @JvmStatic
    fun setSecondaryTextStyle(tab: TabLayout.Tab, style: Int) {
        (tab.view.getChildAt(1) as? android.widget.TextView)?.setTypeface(null, style)
    }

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
