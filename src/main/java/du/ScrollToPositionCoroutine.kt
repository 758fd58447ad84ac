/*
 * Suspends for 100 ms, then smoothly scrolls the layer view's recycler to the given position.
 */
package du

import kotlinx.coroutines.delay

import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuLayerView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMainMenuEpoxyRecyclerView

suspend fun scrollToPosition(layerView: EditorMenuLayerView, position: Int) {
    // The cast throws if the recycler is another type.
    delay(100)
    (layerView.binding.recyclerView as EditorMainMenuEpoxyRecyclerView).smoothScrollToPosition(position)
}
