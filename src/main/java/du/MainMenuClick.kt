/*
 * Runs one of menuView's nullable callbacks when called with the clicked View: action 0–4 selects
 * insert, resize, add-text, layer or replace-background, and any other value runs the done
 * callback.
 */
package du

import android.view.View

import kotlin.jvm.internal.Lambda

import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuMainView

/** Click handlers of the main menu buttons; [action] selects which callback runs. */
class MainMenuClick(
    val menuView: EditorMenuMainView,
    val action: Int,
) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(it: Any?): Any {
        // Any argument that is not a View makes this cast throw before a callback runs.
        it as View
        when (action) {
            0 -> menuView.insertCallback?.invoke()
            1 -> menuView.resizeCallback?.invoke()
            2 -> menuView.addTextCallback?.invoke()
            3 -> menuView.layerCallback?.invoke()
            4 -> menuView.replaceBackgroundCallback?.invoke()
            else -> menuView.onDoneCallback?.invoke()
        }
        return Unit
    }
}
