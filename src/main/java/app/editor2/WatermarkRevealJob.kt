/*
 * Waits 100 ms, then centers the given bitmap in the watermark container relative to
 * watermarkView. It does nothing if the container is missing.
 */
package app.editor2

import android.graphics.Bitmap
import android.view.View
import kotlinx.coroutines.delay
import ixvelio.app.remove.R
import app.editor.compose.AppUtils

suspend fun BaseActivity.WatermarkRevealJob(watermarkView: View, croppedBitmap: Bitmap) {
    delay(100)
    this.findViewById<View>(R.id.watermark_container)?.let { movableWatermark ->
        AppUtils.centerImageInContainer(movableWatermark, watermarkView, croppedBitmap)
    }
}
