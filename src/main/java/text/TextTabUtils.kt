package text

import android.app.Activity
import android.view.inputmethod.InputMethodManager

object TextTabUtils {
    /** A nullable flag counts as set only when it is true. */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /** Readies a screen for a dialog over it: the soft keyboard goes away. */
    @JvmStatic
    fun prepareActivity(activity: Activity) {
        val view = activity.currentFocus ?: return
        activity.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** What [view] shows, as a bitmap of its size (corners rounded by a tenth of its short side when [roundCorner]); null before layout. */
    @JvmStatic
    fun captureBitmap(view: android.view.View, roundCorner: Boolean): android.graphics.Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        if (roundCorner) {
            val radius = minOf(view.width, view.height) / 10f
            val clip = android.graphics.Path().apply {
                addRoundRect(0f, 0f, view.width.toFloat(), view.height.toFloat(), radius, radius, android.graphics.Path.Direction.CW)
            }
            canvas.clipPath(clip)
        }
        view.draw(canvas)
        return bitmap
    }
}
