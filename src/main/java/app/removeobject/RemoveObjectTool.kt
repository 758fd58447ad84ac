package app.removeobject

import android.content.Context
import android.graphics.Bitmap

/**
 * Stand-in for the on-device text detector (a TensorFlow Lite model that doesn't ship here). It
 * finds no reason to skip the server: detect answers true, as RunTextDetection does whenever
 * detection can't run, so the server's scan decides.
 */
class RemoveObjectTool(@Suppress("UNUSED_PARAMETER") context: Context) {
    fun detect(@Suppress("UNUSED_PARAMETER") bitmap: Bitmap, @Suppress("UNUSED_PARAMETER") threshold: Float): Boolean = true
}
