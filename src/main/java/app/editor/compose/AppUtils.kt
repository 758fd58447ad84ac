package app.editor.compose

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import extensions.launchInActivityScope
import kotlinx.coroutines.CoroutineScope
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

    @JvmStatic
    fun launchInActivityScope(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) = owner.launchInActivityScope(block)

    /**
     * Puts [watermark] in the bottom-end corner of where [bitmap] shows, fitted and centered, inside
     * [imageView].
     */
    @JvmStatic
    fun centerImageInContainer(watermark: View, imageView: View, bitmap: Bitmap) {
        if (imageView.width == 0 || imageView.height == 0 || bitmap.width == 0 || bitmap.height == 0) return
        val scale = minOf(imageView.width.toFloat() / bitmap.width, imageView.height.toFloat() / bitmap.height)
        val right = (imageView.width + bitmap.width * scale) / 2
        val bottom = (imageView.height + bitmap.height * scale) / 2
        watermark.x = imageView.x + right - watermark.width
        watermark.y = imageView.y + bottom - watermark.height
    }

    /** The resize choice that keeps the canvas as it is. */
    @JvmStatic
    fun isOriginal(template: ixvelio.app.remove.melvovan.data.template.Template): Boolean = template.id == "Template_Original_Id"

    /** True for a path or url that names something. */
    @JvmStatic
    fun isValidPath(path: String?): Boolean = !path.isNullOrBlank()
}
