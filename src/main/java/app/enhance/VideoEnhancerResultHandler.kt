/*
 * Handles values delivered to the enhancer screen, with id choosing how the value is read. A save
 * result passes its saved URI to SwitchLambda on the activity. A downloaded task shows the
 * comparison preview and its videos. A counter updates the save button, and id 3 goes back. Any
 * other id treats the value as a Boolean that starts saving or clears the saving flag.
 * VideoSavingCoroutine is the block launched for that save.
 */
package app.enhance

import android.net.Uri
import android.view.View
import androidx.core.app.NotificationManagerCompat
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.network.model.BellaZoTask
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import ixvelio.app.remove.screen.picker.SwitchLambda
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.editor2.PremiumViewModel.Companion.isDailyLimitReached
import button.ButtonState
import app.ui.util.runOnActivity
import preview.PreviewMode

class VideoEnhancerResultHandler(
    private val activity: VideoEnhancerActivity,
    private val id: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                val result = value as SaveImageResult?
                if (result != null) {
                    val savedUri = result.savedUri
                    if (savedUri != null) {
                        // The button is disabled before the URI is handed on; a null result or
                        // null URI leaves it as it is.
                        activity.binding.saveButton.isEnabled = false
                        runOnActivity(activity, SwitchLambda(3, activity, savedUri))
                    }
                }
            }
            1 -> {
                // value must be a non-null BellaZoTask here, or the cast throws.
                val task = value as BellaZoTask
                // Both conditions are needed: a blank ID or a result not yet downloaded leaves the
                // preview and button untouched.
                if (task.taskId.isNotBlank() && task.isResultVideoDownloaded) {
                    val tabs = activity.binding.previewTabs.binding
                    tabs.layoutCompare.visibility = View.VISIBLE
                    tabs.layoutResult.visibility = View.VISIBLE
                    activity.binding.previewTabs.setSelection(PreviewMode.COMPARE)
                    activity.binding.saveButton.isEnabled = true
                    val hashCode = task.taskId.hashCode()
                    // Cancels the notification whose ID equals the task ID's hash code.
                    NotificationManagerCompat.from(activity).cancel(hashCode)
                    val slider = activity.binding.slider
                    val originPath = task.originPath
                    val originUri = if (originPath != null) Uri.parse(originPath) else null
                    val enhancePath = task.enhancePath
                    // A null origin or enhance path is passed as a null URI.
                    slider.setVideos(originUri, if (enhancePath != null) Uri.parse(enhancePath) else null)
                }
            }
            2 -> {
                val counter = value as Int?
                activity.binding.saveButton.setCounter(counter)
                val state =
                    if (isDailyLimitReached(activity.viewModel, "enhance_video")) ButtonState.LIMIT else ButtonState.ENABLE
                activity.binding.saveButton.setState(state)
                activity.binding.saveButton.setCounter(counter)
            }
            3 -> activity.onBackPressed()
            else -> {
                // A null or non-Boolean value makes this cast throw. true starts saving in the
                // activity's lifecycle scope; false clears the saving flag.
                if (value as Boolean) {
                    activity.lifecycleScope.launch(
                        kotlin.coroutines.EmptyCoroutineContext,
                        kotlinx.coroutines.CoroutineStart.DEFAULT,
                        VideoSavingCoroutine(activity, null),
                    )
                } else {
                    activity.viewModel.setSaving(false)
                }
            }
        }
    }
}

/** Saves the enhanced video once the user confirmed it. */
class VideoSavingCoroutine(
    private val activity: VideoEnhancerActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored; each invoke only calls saveEnhancedVideo.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.viewModel.saveEnhancedVideo()
}
