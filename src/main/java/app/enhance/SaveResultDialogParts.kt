/*
 * Shows and drives the saved-video sheet. A click handler picks its action by kind: go home, share
 * the video, or close. A coroutine fills the sheet with the video's first frame and its width ×
 * height. Both read the dialog's videoUri. The coroutine reads the metadata on the IO dispatcher
 * and only sets the binding after withContext returns.
 */
package app.enhance

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The saved-video sheet's buttons: 0 and 4 go home, 2 shares the video, 1 and 3 (close, new video)
 * close the sheet, which closes the result screen (its dismissal result).
 */
class SaveResultClickHandler(private val dialog: SaveVideoResultDialog, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = dialog.requireContext()
        when (kind) {
            0, 4 -> context.startActivity(
                Intent().setClassName(context, "ixvelio.app.remove.screen.home.HomeComposeActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            2 -> {
                val share = Intent(Intent.ACTION_SEND).setType("video/mp4")
                    .putExtra(Intent.EXTRA_STREAM, dialog.videoUri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(Intent.createChooser(share, null))
                // Sharing returns before the dismissal, so the sheet stays open behind the
                // chooser.
                return
            }
        }
        // Every kind except 2 reaches this line, so going home also closes the sheet.
        dialog.dismissAllowingStateLoss()
    }
}

/** Shows the saved video's first frame and its size in the sheet. */
class ShowResultCoroutine(
    private val dialog: SaveVideoResultDialog,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a saved video the sheet is left as it is.
        val uri = dialog.videoUri ?: return
        val context = dialog.requireContext().applicationContext
        val (frame, size) = withContext(Dispatchers.IO) {
            try {
                MediaMetadataRetriever().run {
                    try {
                        setDataSource(context, uri)
                        val width = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        val height = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        // Example: width "1920" and height "1080" give "1920 × 1080"; if either is
                        // missing, there is no size.
                        frameAtTime to if (width != null && height != null) "$width × $height" else null
                    } finally {
                        // The retriever is released here even when setDataSource or a read throws.
                        release()
                    }
                }
            } catch (e: RuntimeException) {
                // An unreadable source leaves the picture unchanged and the size text empty.
                null as Bitmap? to null
            }
        }
        frame?.let(dialog.binding.imgResult::setImageBitmap)
        // A null size clears any earlier text.
        dialog.binding.tvOutputSize.text = size.orEmpty()
    }
}
