package app.enhance

import errors.NoInternetEvent
import ixvelio.app.remove.network.model.BellaZoTask
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Steps the shown progress up to a stored task's, then shows the task (launched by EnhanceTaskFlowCollector). */
class EnhanceTaskUpdateCoroutine(
    private val viewModel: BellaZoViewModel,
    private val task: BellaZoTask,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = pollProgress(viewModel, task)
}

/** Downloads the result video [id] and takes it in (VideoEnhancerViewModel.downloadResult). */
class DownloadResultCoroutine(
    private val viewModel: VideoEnhancerViewModel,
    private val id: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = try {
            viewModel.mediaStore.settings.fetchVideo(id)
        } catch (e: IOException) {
            viewModel.sendError(NoInternetEvent())
            return
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            viewModel.sendError(BellaZoErrors.DEFAULT_PARAMS)
            return
        }
        body.use { viewModel.importVideo(it) }
    }
}

/** A task the server failed: the error is shown and closes the screen; the shown task stays. */
class UpdateTaskCoroutine(
    private val viewModel: VideoEnhancerViewModel,
    @Suppress("UNUSED_PARAMETER") task: BellaZoTask,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendError(BellaZoErrors.DEFAULT_PARAMS)
    }
}
