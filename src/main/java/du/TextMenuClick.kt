package du

import android.view.View

import kotlin.jvm.internal.Lambda

import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextView

/** Click and colour handlers of a text menu entry; [action] selects which one runs. */
class TextMenuClick(
    val menuView: EditorMenuTextView,
    val action: Int,
) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(it: Any?): Any {
        when (action) {
            0 -> {
                // Action 0 receives a colour hex string. Every other action expects a View, and an
                // argument of the wrong type throws ClassCastException.
                val hex = it as String
                menuView.colorCallback?.invoke(menuView.item, hex)
            }

            // Toggle the lock state before notifying the callback
            1, 3 -> {
                val view = it as View
                // The item is replaced with a toggled copy, not mutated, and the callback receives
                // that copy.
                menuView.item = menuView.item.copy(isLocked = !menuView.item.isLocked)
                menuView.callback?.invoke(view, menuView.item)
            }

            else -> {
                val view = it as View
                menuView.callback?.invoke(view, menuView.item)
            }
        }
        return Unit
    }
}
