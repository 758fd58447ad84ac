package app.editorpreview

import androidx.lifecycle.withStarted
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

suspend fun lifecycleCheck(activity: EditorPreviewActivity, message: RemoveTextWireUiState) {
    // Runs once the activity is at least STARTED
    activity.withStarted {
        // loadingMessageRes must be non-null here, or this line throws inside the started block.
        val string = activity.getString(message.loadingMessageRes!!)
        activity.showLoading(string)
    }
}
