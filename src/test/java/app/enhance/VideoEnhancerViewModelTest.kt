/*
 * Tests the video enhancer view model's download, save and error paths against VideoBackend's
 * server and in-memory database. completedTask uploads the shared 64-byte input, requests 2K and
 * polls until the server reports completion. goOnline gives the active network internet
 * capability. The first test downloads and then saves the result, checking the MediaStore insert,
 * the cleanup and the save counters. The second stays offline and expects only a NoInternetEvent.
 * The third sends a failed task and expects the default-params error, with the shown task
 * unchanged.
 */
package app.enhance

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.editor2.PremiumViewModel
import errors.NoInternetEvent
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.BellaZoTask
import ixvelio.app.remove.network.model.CustomResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import prefs.AppPreferences

@RunWith(RobolectricTestRunner::class)
class VideoEnhancerViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = VideoBackend(app)
    private val database = backend.database
    private val viewModel = VideoEnhancerViewModel(app, backend.api, backend.loader, backend.repository, backend.subscriptions)
    private val input = File(app.cacheDir, "in.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }

    @After
    fun tearDown() = backend.close()

    /** A task the server has completed at 2K. */
    private fun completedTask(): BellaZoTask = runBlocking(Dispatchers.IO) {
        val id = (backend.api.uploadVideo(input, "") as CustomResult.Success).data.taskId
        backend.api.saveQuality("2K", id)
        var task: BellaZoTask
        do task = (backend.api.getTaskStatus(id) as CustomResult.Success).data while (!task.isCompleted)
        task.copy(originPath = input.path)
    }

    private fun goOnline() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Without this capability the download only reports NoInternetEvent, as the offline test
        // shows.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    @Test
    fun downloadsTheResultThenSavesItUnderMoviesAndCountsTheSave() {
        val task = completedTask()
        // The row is stored so the save can remove it; the final check expects the table to be
        // empty.
        database.bellaZoTaskDao().insert(task)
        viewModel.updateTask(task)
        goOnline()

        viewModel.downloadResult()
        awaitUntil { viewModel.task.value.isResultVideoDownloaded }
        val local = File(viewModel.task.value.enhancePath!!)
        val bytes = local.readBytes()
        // The download must begin with the 64 uploaded bytes and end with "enhanced:2K", which
        // shows the 2K quality reached the server.
        assertArrayEquals(input.readBytes(), bytes.copyOf(64))
        assertTrue(String(bytes).endsWith("enhanced:2K"))

        viewModel.saveEnhancedVideo()
        // Two signals mark the end of the save: a save result is set and the bellaZo counter
        // reaches 1.
        awaitUntil { viewModel.saveResult.value != null && viewModel.saveCounter?.bellaZo == 1 }

        // Exactly one insert, into external video content under Movies/<app name>, named after the
        // downloaded file.
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("Movies/" + app.getString(R.string.app_name), insert.contentValues.getAsString("relative_path"))
        assertEquals(local.name, insert.contentValues.getAsString("_display_name"))
        // After saving, the downloaded file is deleted and the task row is removed.
        assertFalse(local.exists())
        assertTrue(database.bellaZoTaskDao().getAll().isEmpty())
        // The first save uses the free enhancement and, at one a day, reaches the free limit.
        assertEquals(1, AppPreferences.getSavedBellaZoCount())
        assertTrue(PremiumViewModel.isDailyLimitReached(viewModel, "enhance_video"))
    }

    @Test
    fun offlineTheDownloadOnlyReportsNoInternet() {
        val events = mutableListOf<Any>()
        // The collector starts before the download so that no event is missed.
        viewModel.viewModelScope.launch { viewModel.events.collect { events += it } }
        viewModel.updateTask(completedTask())

        viewModel.downloadResult()
        awaitUntil { events.isNotEmpty() }
        // Time enough for a download from the local server to end.
        Thread.sleep(1000)
        // Runs anything posted back to the main thread before checking that only one event
        // arrived.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(events.single() is NoInternetEvent)
        assertFalse(viewModel.task.value.isResultVideoDownloaded)
    }

    @Test
    fun aFailedTaskIsNotShownAndReportsTheError() {
        val events = mutableListOf<Any>()
        viewModel.viewModelScope.launch { viewModel.events.collect { events += it } }
        val shown = viewModel.task.value

        // updateTask has not been called before this, so `shown` is the initial task, and the
        // failed task must not replace it.
        viewModel.updateTask(BellaZoTask("t2", status = BellaZoTask.STATUS_FAILED))
        awaitUntil { events.isNotEmpty() }

        assertEquals(listOf(BellaZoErrors.DEFAULT_PARAMS), events)
        assertEquals(shown, viewModel.task.value)
    }
}
