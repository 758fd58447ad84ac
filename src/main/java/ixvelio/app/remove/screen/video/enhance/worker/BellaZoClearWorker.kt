package ixvelio.app.remove.screen.video.enhance.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.media.editor.TaskFileFilter
import ixvelio.app.remove.repository.room.IxveLioDatabase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Clears old video enhancement tasks (scheduled by BellaZoClearScheduler): drops the rows that
 * are no longer worth showing with their files, then the downloaded videos no task refers to.
 */
class BellaZoClearWorker(
    context: Context,
    params: WorkerParameters,
    private val database: IxveLioDatabase,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val dao = database.bellaZoTaskDao()
        val (kept, old) = dao.getAll().partition { it.isValidToShow() }
        for (task in old) {
            dao.delete(task.taskId)
            listOfNotNull(task.originPath, task.enhancePath).forEach { File(it).delete() }
        }
        File(applicationContext.filesDir, "videos").listFiles(TaskFileFilter(kept))?.forEach { it.delete() }
        Result.success()
    }
}
