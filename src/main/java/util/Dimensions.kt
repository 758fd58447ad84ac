/*
 * Converts dp to whole pixels: 10dp at density 2.75 is 27.5, which rounds to 28.
 */
package util

import android.content.Context
import kotlin.math.roundToInt

fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()
