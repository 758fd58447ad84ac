package widget

import android.graphics.Color
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import ixvelio.app.remove.R

/** The one-time hints of the AI screens, each with its text. */
enum class TooltipType(val textRes: Int) {
    ANIME_REFRESH(R.string.tooltip_anime_refresh),
}

/** Shows a hint under a view. */
object Tooltips {
    /** Shows [type]'s hint [offset] px below [anchor]; [onDismiss] runs once it is closed (a tap closes it). */
    fun show(anchor: View, type: TooltipType, offset: Int, onDismiss: (() -> Unit)?) {
        val text = TextView(anchor.context).apply {
            setText(type.textRes)
            setTextColor(Color.WHITE)
            setBackgroundColor(0xCC000000.toInt())
            setPadding(24, 16, 24, 16)
        }
        val popup = PopupWindow(text, -2, -2, true)
        popup.setOnDismissListener { onDismiss?.invoke() }
        text.setOnClickListener { popup.dismiss() }
        anchor.post { if (anchor.isAttachedToWindow) popup.showAsDropDown(anchor, 0, offset) }
    }
}
