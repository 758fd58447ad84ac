/*
 * Checks that constructing VideoEnhancerEditorViewModel triggers clearing. The database gets a
 * completed "kept" task that points at kept.mp4, and a completed "expired" task with expiredAt 1
 * whose input sits in the cache folder. An orphan.mp4 is also written that no task references.
 * After construction, only "kept" must remain, kept.mp4 must still exist, and the expired input
 * and the orphan must be gone.
 */
package ixvelio.app.remove.screen.video.enhance.worker

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.enhance.VideoBackend
import app.enhance.awaitUntil
import ixvelio.app.remove.network.model.BellaZoTask
import ixvelio.app.remove.repository.room.IxveLioDatabase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import videoenhance.VideoEnhancerEditorViewModel

@RunWith(RobolectricTestRunner::class)
class BellaZoClearWorkerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * A new backend per test instance, closed in tearDown.
     */
    private val backend = VideoBackend(app)

    @After
    fun tearDown() = backend.close()

    @Test
    fun openingTheEditorClearsExpiredTasksAndTheVideosNoTaskUses() {
        // WorkManager runs the worker as the Application set it up (SwitchingLambda case 1).
        val koin = GlobalContext.get()
        val database = koin.get<IxveLioDatabase>()
        val dao = database.bellaZoTaskDao()
        val videos = File(app.filesDir, "videos").apply { mkdirs() }
        val kept = File(videos, "kept.mp4").apply { writeText("k") }
        val orphan = File(videos, "orphan.mp4").apply { writeText("o") }
        val expiredInput = File(app.cacheDir, "expired.mp4").apply { writeText("e") }
        // Room refuses queries on the main thread, so the DAO calls run on Dispatchers.IO.
        runBlocking(Dispatchers.IO) {
            dao.insert(BellaZoTask("kept", enhancePath = kept.path, status = BellaZoTask.STATUS_COMPLETED))
            dao.insert(BellaZoTask("expired", originPath = expiredInput.path, status = BellaZoTask.STATUS_COMPLETED, expiredAt = 1L))
        }

        VideoEnhancerEditorViewModel(backend.loader, backend.subscriptions, app, backend.api)
        // The orphan's deletion is taken as the sign that clearing ran; the checks below rely on
        // the expired task going in the same run.
        awaitUntil { !orphan.exists() }

        assertEquals(listOf("kept"), runBlocking(Dispatchers.IO) { dao.getAll() }.map { it.taskId })
        assertTrue(kept.exists())
        assertFalse(expiredInput.exists())
    }
}
