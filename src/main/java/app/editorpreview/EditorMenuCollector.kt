/*
 * Feeds each value of the view model's state flow to an EditorMenuToolsCollector on the editor
 * menu, with argument 0.
 */
package app.editorpreview

import ixvelio.app.remove.screen.preview.EditorPreviewActivity

class EditorMenuCollector(private val activity: EditorPreviewActivity) {
    suspend fun run() {
        activity.viewModel.stateFlow.collect(
            EditorMenuToolsCollector(activity.binding.editorMenu, 0)
        )
    }
}
