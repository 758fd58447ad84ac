package colors

import androidx.core.graphics.ColorUtils

object ColorAlpha {
    /** [color] with its alpha set to [alpha] (0..255). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha.coerceIn(0, 255))
}
