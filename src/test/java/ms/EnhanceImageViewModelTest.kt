/*
 * Tests EnhanceImageViewModel and RestorationViewModel against a server started per test. The
 * photo is a 60 x 40 grey image with two skin-coloured rectangles, written where BitmapLoader
 * reads it. The enhance tests call init and onStart, then poll the main looper until results or an
 * error arrive. The first checks three 120 x 80 results, two face crops with only the first
 * unlocked, face selection, and the model choice delivered through viewEffect. The second checks
 * that an outage gives error 1500 and that processImageWithGuestModel succeeds once the outage is
 * lifted. The restoration test expects one ServerOutageError event and no restored path.
 */
package ms

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.viewModelScope
import app.media.editor.BitmapLoader
import ixvelio.app.remove.screen.restore.RestorationViewModel
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.ApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer
import testing.repository
import uistate.ServerOutageError

/** Enhance and restoration against the stand-in server, as their screens drive the view models. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceImageViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: StandInServer
    private lateinit var loader: BitmapLoader

    @Before
    fun start() {
        server = StandInServer.start(0)
        loader = BitmapLoader(context)
        // A grey photo with two skin-coloured faces, as the picker leaves it for the tool.
        val photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        val skin = Paint().apply { color = Color.rgb(220, 160, 120) }
        // The rectangles are 16 x 20 at (4, 4) and 18 x 24 at (36, 10), so the second is the
        // larger.
        Canvas(photo).apply { drawRect(4f, 4f, 20f, 24f, skin); drawRect(36f, 10f, 54f, 34f, skin) }
        File(BitmapLoader.getImagePath()).outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @After
    fun stop() {
        org.koin.core.context.stopKoin()
        // A failure while stopping the server is swallowed, so it cannot replace the test's own
        // result.
        runCatching { server.stop() }
    }

    private fun idleUntil(done: () -> Boolean) {
        // Up to 200 rounds of idling and sleeping 20 ms, about four seconds. On timeout it returns
        // silently and the following assertions report the failure.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun size(path: String) = BitmapFactory.decodeFile(path).let { it.width to it.height }

    @Test
    fun threeModelResultsThenFacesThenTheChosenResultIsHandedOn() {
        val viewModel = EnhanceImageViewModel(loader, repository(), context, ApiFactory.create(server.baseUrl))
        viewModel.init(Intent())
        viewModel.onStart()
        idleUntil { viewModel.uiState.value.faces.isNotEmpty() }
        val state = viewModel.uiState.value
        assertEquals(3, state.results.size)
        // 120 x 80 is twice the 60 x 40 photo.
        state.results.forEach { assertEquals(120 to 80, size(it)) }
        // The first two results must differ byte for byte, so the models did not return the same
        // image.
        assertNotEquals(File(state.results[0]).readBytes().toList(), File(state.results[1]).readBytes().toList())
        assertTrue(viewModel.isModified)

        // Two faces, the larger first; without premium only the first opens close up.
        assertEquals(listOf(true, false), state.faces.map { it.unlocked })
        // 36 x 48 is the larger 18 x 24 rectangle at twice the size.
        assertEquals(36 to 48, size(state.faces[0].image))
        viewModel.handleEvent(SelectFaceEvent(1))
        // With a condition that is never true, all 200 rounds run, giving the locked face's
        // selection the full time to take effect before the null check.
        idleUntil { false }
        assertNull(viewModel.uiState.value.selectedFace)
        viewModel.handleEvent(SelectFaceEvent(0))
        idleUntil { viewModel.uiState.value.selectedFace == 0 }
        // The original is shown at the photo's own scale: 18 x 24.
        assertEquals(18 to 24, size(viewModel.uiState.value.shownOriginal!!))

        // The model picked is what done opens in the preview (the screen passes the event back).
        val effects = runBlocking { viewModel.viewEffect.first() }
        viewModel.updateSelectedModel(2)
        idleUntil { viewModel.uiState.value.selectedModel == 2 }
        val chosen = runBlocking { viewModel.viewEffect.first() } as SaveImageEvent
        // Handing results[2] back sets enhanceResult.resultImage and clears the face selection.
        viewModel.handleResult(chosen.result)
        assertEquals(state.results[0], (effects as SaveImageEvent).result)
        assertEquals(state.results[2], viewModel.enhanceResult.resultImage.value)
        assertNull(viewModel.uiState.value.selectedFace)
    }

    @Test
    fun anOutageLeavesNoResultAndRetryRunsTheModelsAgain() {
        server.outage = true
        val viewModel = EnhanceImageViewModel(loader, repository(), context, ApiFactory.create(server.baseUrl))
        viewModel.init(Intent())
        viewModel.onStart()
        idleUntil { viewModel.uiState.value.errorCode != null }
        assertEquals(1500, viewModel.uiState.value.errorCode)
        assertTrue(viewModel.uiState.value.results.isEmpty())
        assertFalse(viewModel.isModified)

        server.outage = false
        // Run after the outage is lifted; the same view model must then get all three results and
        // clear its error code.
        viewModel.processImageWithGuestModel()
        idleUntil { viewModel.uiState.value.results.size == 3 }
        assertNull(viewModel.uiState.value.errorCode)
    }

    @Test
    fun aFailedRestorationKeepsThePhotoAndShowsTheOutage() {
        val viewModel = RestorationViewModel(loader, repository(), context, ApiFactory.create(server.baseUrl))
        val events = mutableListOf<Any>()
        // Collecting starts before restore, so the outage event is not missed.
        viewModel.viewModelScope.launch { viewModel.events.collect { events += it } }
        server.outage = true
        viewModel.restore()
        idleUntil { events.isNotEmpty() }
        assertTrue(events.single() is ServerOutageError)
        assertNull(viewModel.uiState.value.restoredPath)
        assertFalse(viewModel.uiState.value.loading)
    }
}
