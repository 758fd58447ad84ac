/*
 * Holds the current BellaZoTask of the enhancer result screen and the outcome of saving it.
 * downloadResult launches DownloadResultCoroutine on the IO dispatcher for a task with an
 * enhancePath. importVideo stores a downloaded body, points the task's enhancePath at the copy and
 * persists the task. saveEnhancedVideo copies that path into the gallery, publishes saveResult,
 * processes the task and raises the saved count; busy state and errors go through the
 * PremiumViewModel base.
 */
package app.enhance

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.editor2.PremiumViewModel
import premium.UsageLimitTask
import app.media.editor.BitmapLoader
import app.media.editor.VideoExportRepository
import okhttp3.ResponseBody
import errors.GenericErrorEvent
import errors.NoInternetEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import network.NetworkUtils
import prefs.AppPreferences
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.network.model.BellaZoTask
import ixvelio.app.remove.network.model.CustomResult
import uistate.NetworkError
import ixvelio.app.remove.repository.SubscriptionRepository
import prefs.PreferenceStore

class VideoEnhancerViewModel(
    context: Context,
    preferenceStore: PreferenceStore,
    bitmapLoader: BitmapLoader,
    val mediaStore: VideoExportRepository,
    subscriptionRepository: SubscriptionRepository
) : PremiumViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore) {

    private var downloadJob: Job? = null

    private val _saveResult = MutableStateFlow<SaveImageResult?>(null)
    val saveResult: StateFlow<SaveImageResult?> = _saveResult.asStateFlow()

    private val _task = MutableStateFlow(BellaZoTask())
    val task: StateFlow<BellaZoTask> = _task.asStateFlow()

    /**
     * If saveDownloadedVideo throws, the task is unchanged; if insertTask throws, the new path is
     * already in memory but not stored, and both cases report DEFAULT_PARAMS.
     */
    suspend fun importVideo(response: ResponseBody) {
        try {
            val copiedUri = mediaStore.saveDownloadedVideo(response)
            val updatedTask = _task.value.copy(enhancePath = copiedUri.path)
            _task.value = updatedTask
            mediaStore.insertTask(updatedTask)
        } catch (e: Exception) {
            sendError(BellaZoErrors.DEFAULT_PARAMS)
        }
    }

    fun downloadResult() {
        val currentTask = _task.value

        // Returns without a download when the result is already downloaded, there is no path, or
        // no network is available; only the last case sends NoInternetEvent.
        if (currentTask.isResultVideoDownloaded()) {
            return
        }

        val path = currentTask.enhancePath
        if (path.isNullOrBlank()) {
            return
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            sendError(NoInternetEvent())
            return
        }

        downloadJob = viewModelScope.launch(Dispatchers.IO, block = DownloadResultCoroutine(this, path))
    }

    fun saveEnhancedVideo() {
        // Without an enhancePath nothing happens, not even the busy state.
        val path = _task.value.enhancePath ?: return

        viewModelScope.launch {
            setBusy(true)
            try {
                val finalUri = Uri.parse(mediaStore.saveVideoToGallery(path))
                _saveResult.value = SaveImageResult(finalUri, finalUri)
                // saveResult is already published here, so a failure in processTask still sends
                // GenericErrorEvent and skips the count below.
                mediaStore.processTask(_task.value.taskId)
            } catch (e: Exception) {
                sendError(GenericErrorEvent())
                resetState()
                return@launch
            }

            try {
                // Launched as its own coroutine, so its failures do not reach this catch, which
                // mainly guards the count update; a count of 2 is stored as 3.
                viewModelScope.launch(block = UsageLimitTask(this@VideoEnhancerViewModel, "enhance_video"))
                val savedCount = AppPreferences.getSavedBellaZoCount() + 1
                AppPreferences.putInt(
                    IxveLioApplication.appContext,
                    savedCount,
                    "SAVED_ENHANCE_VIDEO_COUNT"
                )
            } catch (e: Exception) {
                sendError(GenericErrorEvent())
            }

            resetState()
        }
    }

    fun updateTask(task: BellaZoTask) {
        // A failed AI task does not replace the current one; UpdateTaskCoroutine receives it
        // instead.
        if (task.isFailedAITask()) {
            if (task.isFailedAITask()) {
                viewModelScope.launch(block = UpdateTaskCoroutine(this, task))
            }
        } else {
            _task.value = task
        }
    }

    /** The upload dialog takes the task over; this screen shows nothing busy meanwhile. */
    fun upload() = resetState()

    /** Reports the error as a failed call without a network reports it (code 1600). */
    fun validate(@Suppress("UNUSED_PARAMETER") error: NetworkError) {
        viewModelScope.launch { handleErrorResult(CustomResult.Error(CustomResult.NETWORK_ERROR)) }
    }

    /**
     * true marks the screen busy; false resets the state rather than only clearing busy.
     */
    fun setSaving(saving: Boolean) = if (saving) setBusy(true) else resetState()

    companion object {
        /** importVideo as the compiled continuation (UpdateContinuation) re-enters it. */
        @JvmStatic
        suspend fun importVideo(viewModel: VideoEnhancerViewModel, response: ResponseBody) =
            viewModel.importVideo(response)
    }
}
