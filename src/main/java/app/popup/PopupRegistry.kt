package app.popup

import android.widget.PopupWindow

/** The kinds of popup windows the app shows over a screen, one at a time per kind. */
enum class PopupType { TOOLTIP, MENU }

/** The popup windows on screen by kind; each leaves when dismissed (PopupDismissListener). */
object PopupRegistry {
    @JvmField
    val popups = HashMap<PopupType, PopupWindow>()
}
