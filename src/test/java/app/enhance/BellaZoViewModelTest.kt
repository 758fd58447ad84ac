/*
 * Drives the BellaZo view model against the local server and in-memory database built by
 * VideoBackend. The first test uploads a trimmed video and polls until its task completes. The
 * second shows that a task with no video file ends failed. The third checks the task list built
 * from rows inserted straight into the DAO. Each test gets a fresh backend and view model, and
 * tearDown closes the backend.
 */
package app.enhance

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Tasks
import ixvelio.app.remove.network.model.BellaZoTask
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BellaZoViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = VideoBackend(app)
    private val viewModel = BellaZoViewModel(backend.loader, backend.subscriptions, app, backend.api, backend.repository)

    @After
    fun tearDown() = backend.close()

    @Test
    fun uploadsTheTrimmedVideoAndPollsItsTaskUntilDone() {
        // The file holds 64 bytes (0..63), so the upload has real content at originPath.
        val video = File(app.cacheDir, "trimmed.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        viewModel.setTask(BellaZoTask(originPath = video.path, quality = "FHD"))

        // An already-successful token Task starts the work; awaitUntil then runs the main looper,
        // delays included, until the task flow reports completion.
        viewModel.onMessagingTokenResult(Tasks.forResult("fcm-token"))
        awaitUntil { viewModel.task.value.isCompleted }

        val stored = backend.database.bellaZoTaskDao().getAll().single()
        assertEquals(BellaZoTask.STATUS_COMPLETED, stored.status)
        assertEquals("FHD", stored.quality)
        // For this server's response the stored enhancePath is expected to equal the task id.
        assertEquals(stored.taskId, stored.enhancePath)
        assertEquals(video.path, stored.originPath)
        // The view model's task must match the persisted row field for field.
        assertEquals(stored, viewModel.task.value)
    }

    @Test
    fun withoutItsVideoTheTaskFails() {
        viewModel.setTask(BellaZoTask(originPath = File(app.cacheDir, "missing.mp4").path, quality = "FHD"))

        // Both the token lookup and the video file are missing here, and the task must still reach
        // the failed state.
        viewModel.onMessagingTokenResult(Tasks.forException(Exception("no token")))
        awaitUntil { viewModel.task.value.isFailedAITask() }

        assertEquals("", viewModel.task.value.taskId)
    }

    @Test
    fun taskListShowsStoredTasksNewestFirstWithoutExpiredOnes() {
        val now = System.currentTimeMillis()
        val dao = backend.database.bellaZoTaskDao()
        // createdAt 1, 2 and 3 fix the order. 'old' expires an hour ahead (3,600,000 ms), 'new'
        // has no expiry, and 'expired' ended 1 ms before now, so it must be left out.
        dao.insert(BellaZoTask("old", status = BellaZoTask.STATUS_COMPLETED, createdAt = 1L, expiredAt = now + 3_600_000))
        dao.insert(BellaZoTask("new", status = BellaZoTask.STATUS_PROCESSING, createdAt = 2L))
        dao.insert(BellaZoTask("expired", status = BellaZoTask.STATUS_COMPLETED, createdAt = 3L, expiredAt = now - 1))

        // The list state fills asynchronously, so the test waits for exactly two entries.
        awaitUntil { viewModel.stateFlow.value.size == 2 }

        // Newest first: 'new' (2) comes before 'old' (1). 'expired' (3) would lead if it were not
        // dropped.
        assertEquals(listOf("new", "old"), viewModel.stateFlow.value.map { it.taskId })
    }
}
