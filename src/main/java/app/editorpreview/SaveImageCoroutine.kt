/*
 * Decodes the current image on the IO dispatcher, draws an optional overlay on it and saves it
 * with the watermark setting, with the view model marked busy throughout. Success raises the save
 * popup state; failure shows a filter error.
 */
package app.editorpreview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.billing.SubscriptionState
import app.media.editor.RemoveObjectConfigs
import app.state.FilterError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EditorPreviewViewModel.saveImageCoroutine(bitmap: Bitmap?) {
    setBusy(true)
    val saveResult = withContext(Dispatchers.IO) {
        val uri = resolveUri() ?: editorState.value.editingUri
        // Premium users decode at full size; others are capped at the configured highDimension, or
        // at 1920 when none is set.
        val dim = if (SubscriptionState.isPremium) Int.MAX_VALUE else (RemoveObjectConfigs.get().highDimension ?: 1920)
        // A failed decode returns null from the block, which leads to the error path below.
        val editorBitmap = bitmapHandler.decode(uri, dim) ?: return@withContext null
        val finalBitmap = bitmap?.let {
            val overlayBitmap = bitmapHandler.resize(it, editorBitmap.width.coerceAtLeast(editorBitmap.height))
            overlayBitmap?.let {
                Bitmap.createBitmap(editorBitmap.width, editorBitmap.height, editorBitmap.config ?: Bitmap.Config.ARGB_8888).apply {
                    val paint = Paint()
                    val c = Canvas(this)
                    c.drawBitmap(editorBitmap, 0f, 0f, paint)
                    c.drawBitmap(overlayBitmap, 0f, 0f, paint)
                }
            } ?: editorBitmap
        } ?: editorBitmap
        val uriStr = uri.toString()
        // A uri ending in .png saves as PNG; any other uri saves as JPEG.
        val saveFileType = if (uriStr.endsWith(".png")) android.graphics.Bitmap.CompressFormat.PNG
        else android.graphics.Bitmap.CompressFormat.JPEG
        bitmapHandler.save(finalBitmap, format = saveFileType, watermark = watermarkEnabled.value)
    }
    if (saveResult != null) {
        saveUiState.apply { value = SaveUiState(saveResult, true) }
    } else {
        showError(FilterError())
    }
    setBusy(false)
}
