package app.enhance

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.bellazo.CollectStateCoroutine
import app.bellazo.FilterValidTasksCoroutine
import app.editor2.PremiumViewModel
import app.media.editor.BitmapLoader
import app.media.editor.VideoExportRepository
import com.google.android.gms.tasks.Task
import ixvelio.app.remove.network.model.BellaZoTask
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import prefs.PreferenceStore

/**
 * The video enhancement tasks: the one being uploaded and processed ([task], shown by the upload
 * dialog) and the list of stored tasks ([stateFlow], shown by the task list). The task table is the
 * source of both: each status the server reports is stored, and the stored row moves [task] on.
 */
class BellaZoViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    @JvmField val preferenceStore: PreferenceStore,
    @JvmField val repository: VideoExportRepository,
) : PremiumViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore) {

    @JvmField
    val taskState = MutableStateFlow(BellaZoTask())
    val task: StateFlow<BellaZoTask> = taskState.asStateFlow()

    /** The stored tasks that are still worth listing, newest first. */
    @JvmField
    val stateFlow = MutableStateFlow<List<BellaZoTask>>(emptyList())

    @JvmField
    val taskFlow: Flow<List<BellaZoTask>> = repository.observeTasks() as Flow<List<BellaZoTask>>

    /** The task table, observed by the task list. */
    @JvmField
    val settingsFlow = repository.taskDao

    /** The upload, or the progress steps towards a stored status. */
    @JvmField
    var uploadJob: Job? = null

    private var checkJob: Job? = null

    init {
        viewModelScope.launch(block = CollectStateCoroutine(this))
        viewModelScope.launch(block = FilterValidTasksCoroutine(this))
        viewModelScope.launch { taskFlow.collect(EnhanceTaskFlowCollector(this@BellaZoViewModel, 0)) }
        viewModelScope.launch { observeTask(this@BellaZoViewModel) }
    }

    fun currentTaskId(): String = taskState.value.taskId

    fun setTask(task: BellaZoTask) {
        taskState.value = task
    }

    /** Uploads the current task once the messaging token is known (none is sent when it failed). */
    fun onMessagingTokenResult(tokenTask: Task<String>) {
        val token = if (tokenTask.isSuccessful) tokenTask.result.orEmpty() else ""
        uploadJob?.cancel()
        uploadJob = viewModelScope.launch { upload(token) }
    }

    /**
     * Uploads the input video, asks for its enhancement at the chosen quality and stores the task.
     * A refused upload or request fails the task, which closes the upload dialog.
     */
    suspend fun upload(messagingToken: String) {
        val input = taskState.value
        val video = input.originPath?.let(::File)
        if (video == null || !video.isFile) {
            taskState.value = input.copy(status = BellaZoTask.STATUS_FAILED)
            return
        }
        val uploaded = when (val result = preferenceStore.uploadVideo(video, messagingToken)) {
            is CustomResult.Success -> result.data.withLocal(input)
            is CustomResult.Error -> return fail(input)
        }
        taskState.value = uploaded
        when (val result = enhanceQualityCall(uploaded.taskId)) {
            is CustomResult.Success -> store(result.data.withLocal(uploaded))
            is CustomResult.Error -> fail(uploaded)
        }
    }

    /**
     * Asks the server for the current task's status and stores it. True once the task is over
     * (completed or failed); false while it runs or when the server can't be reached.
     */
    suspend fun pollTaskStatus(): Boolean {
        val current = taskState.value
        val result = fetchTaskCoroutine2(this)
        if (result !is CustomResult.Success) return false
        val polled = result.data.withLocal(current)
        repository.insertTask(polled)
        return polled.isCompleted || polled.isFailedAITask()
    }

    /** Stops the upload and the status checks, and drops the task. */
    suspend fun cancelTask() {
        uploadJob?.cancel()
        checkJob?.cancel()
        cancelUploadWork()
    }

    suspend fun cancelUploadWork() {
        val taskId = currentTaskId()
        if (taskId.isNotBlank()) repository.processTask(taskId)
        taskState.value = taskState.value.copy(taskId = "", status = null, progress = 0)
    }

    private suspend fun store(task: BellaZoTask) {
        taskState.value = task
        repository.insertTask(task)
    }

    private suspend fun fail(task: BellaZoTask) {
        val failed = task.copy(status = BellaZoTask.STATUS_FAILED)
        if (failed.taskId.isBlank()) taskState.value = failed else store(failed)
    }

    /** The server's view of a task, with what only the device knows (input file, quality asked). */
    private fun BellaZoTask.withLocal(local: BellaZoTask) =
        copy(originPath = local.originPath, quality = quality ?: local.quality, createdAt = createdAt ?: local.createdAt)

    companion object {
        const val POLL_INTERVAL_MS = 3_000L
        const val MAX_POLLS = 400

        /** Starts polling the current task until it is over, unless a check already runs. */
        @JvmStatic
        fun scheduleTaskCheck(viewModel: BellaZoViewModel) {
            if (viewModel.checkJob?.isActive == true || !viewModel.taskState.value.isProcessing()) return
            viewModel.checkJob = viewModel.viewModelScope.launch { waitCompletion(viewModel, MAX_POLLS, POLL_INTERVAL_MS) }
        }

        @JvmStatic
        suspend fun pollTaskStatus(viewModel: BellaZoViewModel): Boolean = viewModel.pollTaskStatus()
    }
}
