package app.editorpreview

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

class PreviewCollectJob(private val activity: EditorPreviewActivity) {
    suspend fun run() {
        // A newer state cancels a handler still waiting on text detection.
        activity.viewModel.previewState.stateFlow().collectLatest { PickerStateCollector(activity).emit(it) }
    }
}
