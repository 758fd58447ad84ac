package app.editorpreview

import editor.state.PickState
import editor.state.Success
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

class PickerStateCollector(private val activity: EditorPreviewActivity) {
    /**
     * Only Success waits; other states are handled at once, even during detection.
     */
    suspend fun emit(value: PickState) {
        // A running text detection has to finish before a picked image is handled
        if (value is Success) {
            activity.viewModel.textDetectionJob?.join()
        }
        activity.pickerDelegate.value.handlePickupState(value)
    }
}
