package text

import android.graphics.Typeface
import android.widget.TextView
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem

object TextViewStyler {
    /** Sets the font family [font] (the default one when null) in [textStyle] on [view]. */
    @JvmStatic
    fun applyFont(view: TextView, font: String?, textStyle: Int) {
        view.typeface = Typeface.create(font, textStyle)
    }

    /** Sets the font, the caps and the letter spacing of [item] on [view]. */
    @JvmStatic
    fun applyTextItem(view: TextView, item: TextItem) {
        applyFont(view, item.font, item.textStyle)
        view.isAllCaps = item.allCaps
        view.letterSpacing = item.characterSpacing
    }
}
