/*
 * Loads a bitmap from the given URI and centers it in the watermark container relative to
 * watermarkView.
 */
package app.editor2

import android.view.View
import bf.ActivityHelpers
import ixvelio.app.remove.R
import app.editor.compose.AppUtils

suspend fun BaseActivity.ApplyBitmapJob(fileUri: android.net.Uri, watermarkView: View) {
    val croppedBitmap = ActivityHelpers.loadBitmap(this, fileUri)

    // A failed load or a missing container leaves the views untouched.
    croppedBitmap?.let { cropped ->
        findViewById<View>(R.id.watermark_container)?.let { movableWatermark ->
            AppUtils.centerImageInContainer(movableWatermark, watermarkView, cropped)
        }
    }
}
