package widgets

import android.widget.TextView

object TextViewUtils {
    /** Spaces the lines of [view] at [percent] of the font's own line height (100 is normal). */
    @JvmStatic
    fun setLineHeight(view: TextView, percent: Int) {
        view.setLineSpacing(0f, percent / 100f)
    }
}
