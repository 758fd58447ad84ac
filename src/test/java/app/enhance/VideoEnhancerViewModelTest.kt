package app.enhance

import android.app.Application
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.editor2.PremiumViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.BellaZoTask
import java.io.File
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
import prefs.AppPreferences

@RunWith(RobolectricTestRunner::class)
class VideoEnhancerViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = VideoBackend()
    private val database = backend.database(app)
    private val viewModel = VideoEnhancerViewModel(
        app, backend.api, backend.loader(app), backend.repository(app, database), backend.subscriptions(app, database),
    )

    @After
    fun tearDown() = closeApp()

    @Test
    fun downloadsTheResultThenSavesItUnderMoviesAndCountsTheSave() {
        val task = BellaZoTask("t1", originPath = "/in.mp4", status = BellaZoTask.STATUS_COMPLETED, enhancePath = "t1-result")
        database.bellaZoTaskDao().insert(task)
        viewModel.updateTask(task)

        viewModel.downloadResult()
        awaitUntil { viewModel.task.value.isResultVideoDownloaded }
        val local = File(viewModel.task.value.enhancePath!!)
        assertArrayEquals(backend.resultBytes, local.readBytes())
        assertTrue(backend.calls.contains("videoFile(t1-result)"))

        viewModel.saveEnhancedVideo()
        awaitUntil { viewModel.saveResult.value != null && viewModel.saveCounter?.bellaZo == 1 }

        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("Movies/" + app.getString(R.string.app_name), insert.contentValues.getAsString("relative_path"))
        assertEquals(local.name, insert.contentValues.getAsString("_display_name"))
        assertFalse(local.exists())
        assertTrue(database.bellaZoTaskDao().getAll().isEmpty())
        // The first save uses the free enhancement and, at one a day, reaches the free limit.
        assertEquals(1, AppPreferences.getSavedBellaZoCount())
        assertTrue(PremiumViewModel.isDailyLimitReached(viewModel, "enhance_video"))
    }

    @Test
    fun aFailedTaskIsNotShownAndReportsTheError() {
        val events = mutableListOf<Any>()
        viewModel.viewModelScope.launch { viewModel.events.collect { events += it } }
        val shown = viewModel.task.value

        viewModel.updateTask(BellaZoTask("t2", status = BellaZoTask.STATUS_FAILED))
        awaitUntil { events.isNotEmpty() }

        assertEquals(listOf(BellaZoErrors.DEFAULT_PARAMS), events)
        assertEquals(shown, viewModel.task.value)
    }
}
