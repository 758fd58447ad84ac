package app.editorpreview

import flows.FlowAdapter
import kotlinx.coroutines.flow.collectLatest

class MaskCollectJob(private val viewModel: EditorPreviewViewModel) {
    suspend fun run() {
        // A new mask state cancels handling of the previous one.
        FlowAdapter(viewModel.maskState, 11).collectLatest { MaskStateCollector(viewModel).emit(it) }
    }
}
