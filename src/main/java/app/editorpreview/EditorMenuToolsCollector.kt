/*
 * Forwards each emitted tool list to the menu view: kind 0 calls setAllTools, and any other kind
 * calls setPortraitTools.
 */
package app.editorpreview

import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import ixvelio.app.remove.screen.preview.customview.EditorMenuView

class EditorMenuToolsCollector(val menuView: EditorMenuView, val kind: Int) :
    FlowCollector<List<Tool>>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> menuView::setAllTools
        else -> menuView::setPortraitTools
    }

    override suspend fun emit(value: List<Tool>) {
        when (kind) {
            0 -> menuView.setAllTools(value)
            else -> menuView.setPortraitTools(value)
        }
    }

    /**
     * Two collectors compare equal when they resolve to the same bound setter reference, and
     * hashCode hashes that same reference to match.
     */
    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
