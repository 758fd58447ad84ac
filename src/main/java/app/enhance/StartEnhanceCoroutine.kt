/*
 * Exports the trimmed clip and opens VideoEnhancerActivity through secondResultLauncher, passing a
 * BellaZoTask built from the clip's path and the selected quality key.
 */
package app.enhance

import ixvelio.app.remove.network.model.BellaZoTask
import android.content.Intent
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity

suspend fun startEnhanceCoroutine(activity: VideoEnhancerEditorActivity) {
    // A null export ends here, before any state is reset or screen launched.
    val media = activity.binding.videoTrimmer.exportTrimmedVideo() ?: return

    val quality = activity.binding.qualityView.getCurrentQuality().key
    val taskInput = BellaZoTask(originPath = media.path, quality = quality)
    val resultIntent = Intent(activity, VideoEnhancerActivity::class.java).putExtra("KEY_TASK", taskInput)
    activity.viewModel.resetState()
    activity.secondResultLauncher.launch(resultIntent)
}
