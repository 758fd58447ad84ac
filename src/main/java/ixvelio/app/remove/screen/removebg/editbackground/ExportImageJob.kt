/*
 * Renders the edited cut-out onto its selected background and saves the result to a file. The
 * bitmap is first redrawn with the on-screen scale, rotation and offset. It is then filled with a
 * colour or composited onto an image background, compressed to PNG or JPEG, and the file URI is
 * published in uiState. A failed render or save resets state and emits SAVE_FAILED.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import progress.EffectSettings
import app.media.editor.applyImageEffect
import app.media.editor.fillColor
import java.io.File
import kotlinx.coroutines.flow.update

internal suspend fun EditBackgroundViewModel.exportImage() {
    // Returns without any state change when there is no bitmap or no selected category and colour,
    // so progress is never shown in that case.
    var bitmap = uiState.value.editBitmap ?: return
    val selectedInfo = uiState.value.selectedItemId ?: return
    val item = selectedInfo.first ?: return
    val color = selectedInfo.second ?: return
    val transform = uiState.value.objectInfo
    if (transform != null) {
        // Map the on-screen translation to the bitmap's pixel space
        val safeSourceW = transform.sourceWidth
        val safeSourceH = transform.sourceHeight
        val scaleW = bitmap.width.toFloat()
        val scaleH = bitmap.height.toFloat()
        // Offsets are scaled from the view's size to bitmap pixels: a translateX of 50 on a
        // 500-wide source becomes 100 on a 1000-wide bitmap.
        val translateX = (transform.translateX * scaleW) / safeSourceW
        val translateY = (transform.translateY * scaleH) / safeSourceH


        val newBitmap = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height,
            bitmap.config ?: Bitmap.Config.ARGB_8888
        )
        val matrix = Matrix()
        val cx = bitmap.width / 2f
        val cy = bitmap.height / 2f
        // Scale and rotation pivot on the bitmap centre and are applied before the translation, so
        // the pixel offset itself is neither scaled nor rotated.
        matrix.postScale(transform.scale, transform.scale, cx, cy)
        matrix.postRotate(transform.rotation, cx, cy)
        matrix.postTranslate(translateX, translateY)
        Canvas(newBitmap).drawBitmap(bitmap, matrix, Paint())
        bitmap = newBitmap
    }

    uiState.update { it.copy(progressLoading = EffectSettings(0)) }

    val processedBitmap = if (item is ColorCategory) {
        val opacity = uiState.value.opacity
        handle.fillColor(bitmap, color, opacity)

    } else {
        val blur = uiState.value.blur
        handle.applyImageEffect(color, bitmap, uiState.value.backgroundInfo, blur)
    }

    if (processedBitmap == null) {
        this.resetState()
        this.emitError(1400, EditBackgroundError.SAVE_FAILED)
        return
    }

    // Transparent or semi-transparent colour fills need an alpha channel
    val isColor = item is ColorCategory
    // For example, a colour fill at opacity 80 saves as PNG, while an image background always
    // saves as JPEG.
    val format = if (isColor && (Color.parseColor(color) == Color.TRANSPARENT || uiState.value.opacity < 100F)) {
        Bitmap.CompressFormat.PNG
    } else {
        Bitmap.CompressFormat.JPEG
    }


    val path = bitmapLoader.saveBitmap(
        processedBitmap,
        format = format
    )

    val uri = if (path != null) Uri.fromFile(File(path)) else null
    if (uri == null) {
        this.emitError(1400, EditBackgroundError.SAVE_FAILED)
        this.resetState()
    } else {
        uiState.update { current ->
            current.copy(progressLoading = null, savedImageUri = uri, shouldShowSaveImagePopup = true)
        }
    }

    // This runs after both save outcomes, so the processed bitmap is recycled whether or not the
    // file was written.
    processedBitmap.recycle()
}
