package app.enhance

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Tasks
import ixvelio.app.remove.network.model.BellaZoTask
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BellaZoViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = VideoBackend()
    private val database = backend.database(app)
    private val viewModel = BellaZoViewModel(
        backend.loader(app), backend.subscriptions(app, database), app, backend.api, backend.repository(app, database),
    )

    @After
    fun tearDown() = closeApp()

    @Test
    fun uploadsTheTrimmedVideoAndPollsItsTaskUntilDone() {
        val video = File(app.cacheDir, "trimmed.mp4").apply { writeBytes(ByteArray(64)) }
        viewModel.setTask(BellaZoTask(originPath = video.path, quality = "FHD"))

        viewModel.onMessagingTokenResult(Tasks.forResult("fcm-token"))
        awaitUntil { viewModel.task.value.isCompleted }

        assertEquals(listOf("uploadVideoFile(fcm-token)", "requestQuality(FHD,t1)"), backend.calls.take(2))
        val stored = database.bellaZoTaskDao().getAll().single()
        assertEquals(BellaZoTask.STATUS_COMPLETED, stored.status)
        assertEquals("t1-result", stored.enhancePath)
        assertEquals(video.path, stored.originPath)
        assertEquals(stored, viewModel.task.value)
    }

    @Test
    fun withoutItsVideoTheTaskFailsUnsent() {
        viewModel.setTask(BellaZoTask(originPath = File(app.cacheDir, "missing.mp4").path, quality = "FHD"))

        viewModel.onMessagingTokenResult(Tasks.forException(Exception("no token")))
        awaitUntil { viewModel.task.value.isFailedAITask() }

        assertTrue(backend.calls.isEmpty())
    }

    @Test
    fun taskListShowsStoredTasksNewestFirstWithoutExpiredOnes() {
        val now = System.currentTimeMillis()
        val dao = database.bellaZoTaskDao()
        dao.insert(BellaZoTask("old", status = BellaZoTask.STATUS_COMPLETED, createdAt = 1L, expiredAt = now + 3_600_000))
        dao.insert(BellaZoTask("new", status = BellaZoTask.STATUS_PROCESSING, createdAt = 2L))
        dao.insert(BellaZoTask("expired", status = BellaZoTask.STATUS_COMPLETED, createdAt = 3L, expiredAt = now - 1))

        awaitUntil { viewModel.stateFlow.value.isNotEmpty() }

        assertEquals(listOf("new", "old"), viewModel.stateFlow.value.map { it.taskId })
    }
}
