/*
 * Emits AdjustMenuView's default adjust list to the given collector in a single emission.
 */
package app.editorpreview

import kotlinx.coroutines.flow.FlowCollector

class EmptyListEmitter(
    private val collector: FlowCollector<List<Any>>
) {
    suspend fun run() {
        collector.emit(ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView.defaultAdjusts())
    }
}
