package app.media.editor

import ixvelio.app.remove.network.model.BellaZoTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Writes [task] into the task table (run by VideoExportRepository.insertTask on the IO dispatcher). */
class VideoInsertCoroutine(
    private val repository: VideoExportRepository,
    private val task: BellaZoTask,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.taskDao.insert(task)
    }
}
