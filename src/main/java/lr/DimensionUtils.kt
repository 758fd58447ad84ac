package lr

import android.content.res.Resources
import kotlin.math.roundToInt

object DimensionUtils {
    /** [dp] in pixels of the screen, rounded. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** dpToPx under the name the text input screen uses. */
    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPx(dp)
}
