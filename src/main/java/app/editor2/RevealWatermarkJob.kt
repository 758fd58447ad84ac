/*
 * After a 200 ms delay, makes debounced clicks on the watermark container open a dialog, and ties
 * its visibility to showWatermark.
 */
package app.editor2

import android.view.View
import bf.ActivityHelpers
import kotlinx.coroutines.delay
import ixvelio.app.remove.R
import app.editor.compose.AppUtils

suspend fun BaseActivity.RevealWatermarkJob() {
    delay(200)
    // Without the container, neither the click listener nor the observer is registered.
    val watermark = this.findViewById<View>(R.id.watermark_container) ?: return
    this.findViewById<View>(R.id.watermark_container)?.let { watermark ->
        AppUtils.setDebouncedClickListener(watermark, WatermarkVisibilityFunction(this, 0))
    }
    ActivityHelpers.observe(this.getViewModel().showWatermark, this, WatermarkVisibilityFunction(this, 1))
}
