package app.editorpreview

import editor.state.PickState
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

class PreviewCollectJob(private val activity: EditorPreviewActivity) {
    suspend fun run() {
        // A newer state cancels a handler still waiting on text detection.
        activity.viewModel.getProgressFlow().collectLatest { PickerStateCollector(activity).emit(it as PickState) }
    }
}
