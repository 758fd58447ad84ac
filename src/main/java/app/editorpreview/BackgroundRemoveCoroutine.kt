/*
 * Shows a loading dialog and reads the current editing URI from the view model's editor state.
 * After a 200 ms wait it hides the loading and launches DetectAndRemoveBackgroundActivity with
 * that URI through removeBackgroundLauncher.
 */
package app.editorpreview

import android.content.Intent

import kotlinx.coroutines.delay
import loading.LoadingDialogs
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity

suspend fun backgroundRemove(activity: EditorPreviewActivity) {
    LoadingDialogs.show(activity)
    val editorUri = activity.viewModel.editorState.value.editingUri
    delay(200)
    activity.hideLoading()
    val intent = Intent(activity, DetectAndRemoveBackgroundActivity::class.java)
        .putExtra("ARG_IS_SAMPLE_IMAGE", false)
    intent.data = editorUri
    activity.removeBackgroundLauncher.launch(intent)
}
