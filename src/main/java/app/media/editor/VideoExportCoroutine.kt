package app.media.editor

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Closes the task [taskId] once its result is exported to the gallery: the row leaves the task
 * table (the result file has moved to the gallery). Run by VideoExportRepository.processTask.
 */
class VideoExportCoroutine(
    private val repository: VideoExportRepository,
    private val taskId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.taskDao.delete(taskId)
    }
}
