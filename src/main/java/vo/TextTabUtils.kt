package vo

import android.widget.TextView
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

object TextTabUtils {
    /** Shows [view]'s text in the size (sp) and colour of [style]. */
    @JvmStatic
    fun applyTextStyle(view: TextView, style: TextStyleBuilder) {
        view.textSize = style.textSize
        view.setTextColor(style.textColor)
    }
}
