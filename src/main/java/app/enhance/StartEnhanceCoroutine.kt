package app.enhance

import ixvelio.app.remove.network.model.BellaZoTask
import ixvelio.app.remove.screen.picker.DialogLauncher
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity

suspend fun startEnhanceCoroutine(activity: VideoEnhancerEditorActivity) {
    // When trimming gives no file, nothing is launched and view model state is left unchanged.
    val media = activity.getBinding().trimmerView.exportTrimmedVideo() ?: return

    val quality = activity.getBinding().qualityView.getCurrentQuality().key
    val taskInput = BellaZoTask(videoPath = media.path, exportQuality = quality)
    val resultIntent = DialogLauncher.createIntent(activity, taskInput)
    // State is cleared before the dialog starts.
    activity.getViewModel().resetState()
    activity.secondResultLauncher.launch(resultIntent)
}
