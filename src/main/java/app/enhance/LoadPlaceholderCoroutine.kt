/*
 * Loads a thumbnail from the task's origin path on the IO dispatcher and, when one is produced,
 * sets it as the slider placeholder. It returns early if the task has no origin path.
 */
package app.enhance

import android.graphics.Bitmap
import android.net.Uri
import ixvelio.app.remove.network.model.BellaZoTask
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import utils.LoadVideoThumbnail
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun loadPlaceholder(
    task: BellaZoTask,
    activity: VideoEnhancerActivity,
) {
    val path = task.originPath ?: return
    val imageUri = Uri.parse(path) ?: return
    // The thumbnail is read off the main thread.
    val image: Bitmap? =
        withContext(
            Dispatchers.IO,
            LoadVideoThumbnail(activity, imageUri, null),
        )
    // A null bitmap leaves the slider unchanged.
    image?.let { bitmap ->
        activity.binding.slider.setPlaceholder(bitmap)
    }
}
