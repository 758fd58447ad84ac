/*
 * Feeds each value of the view model's events flow to an EditorMenuToolsCollector on the editor
 * menu, with argument 1.
 */
package app.editorpreview

import ixvelio.app.remove.screen.preview.EditorPreviewActivity

class EditorMenuAltCollector(private val activity: EditorPreviewActivity) {
    suspend fun run() {
        activity.viewModel.eventsFlow.collect(
            EditorMenuToolsCollector(activity.binding.editorMenu, 1)
        )
    }
}
