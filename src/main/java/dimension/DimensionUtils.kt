/*
 * Converts dp to pixels with the system display density; for example, 16dp at density 2.75 gives
 * 44px.
 */
package dimension

import android.content.res.Resources

object DimensionUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
