/*
 * Tests the sky wizard view model under Robolectric with native graphics. A helper writes a 20 x
 * 20 green PNG where BitmapLoader reads the photo, builds the view model over an answer lambda for
 * API calls, and polls until the photo, the sky list and the end of processing are in. One test
 * checks that the returned mask lets a blue sky through only where it is transparent, that opacity
 * scales the sky, and that clearHistory saves the composite and empties the undo stack. The other
 * checks that a refused mask request leaves no mask, error code 1400 and one GenericError event.
 */
package ixvelio.app.remove.screen.skywizard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.media.editor.BitmapLoader
import ixvelio.app.remove.data.BackgroundResponse
import ixvelio.app.remove.data.PhotoBackground
import ixvelio.app.remove.network.model.ImageResultResponse
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import store.StoreRequest
import testing.fakeApi
import testing.repository
import testing.solidBitmap
import testing.toBase64
import uistate.GenericError

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkyWizardViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Filled by the collector each helper call launches; JUnit makes a new test instance per
     * method, so each test starts with an empty list.
     */
    private val events = mutableListOf<Any>()

    /**
     * Clears the global Koin context after each test, so the next test does not find one already
     * running.
     */
    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    private fun viewModel(answer: (String, List<Any?>) -> Any?): SkyWizardViewModel {
        val loader = BitmapLoader(context)
        // The photo must be on disk before construction, since the wait below expects
        // originalBitmap to appear without any further call.
        File(BitmapLoader.getImagePath()).outputStream().use {
            solidBitmap(20, 20, Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val viewModel = SkyWizardViewModel(loader, repository(), context, fakeApi(answer))
        // The collector runs in viewModelScope and is launched before the wait, so events sent
        // while loading still reach the list.
        viewModel.viewModelScope.launch { viewModel.events.collect { events += it } }
        // Up to 50 rounds of idling the main looper and sleeping 20 ms, about one second in all;
        // if the state never gets ready the view model is still returned and the test's assertions
        // report it.
        repeat(50) {
            ShadowLooper.idleMainLooper()
            val state = viewModel.uiState.value as SkyWizardUiState
            if (state.originalBitmap != null && state.backgrounds != null && !(viewModel.isProcessing.value as Boolean)) return viewModel
            Thread.sleep(20)
        }
        return viewModel
    }

    private fun state(viewModel: SkyWizardViewModel) = viewModel.uiState.value as SkyWizardUiState

    @Test
    fun skyIsBlendedThroughTheMaskAndSaved() {
        // The mask keeps the left half of the photo.
        val mask = solidBitmap(20, 20, Color.TRANSPARENT).apply {
            // Columns 0 to 9 are opaque black and 10 to 19 transparent, so pixel (5, 10) is in the
            // kept half and (15, 10) in the sky half.
            for (x in 0 until 10) for (y in 0 until 20) setPixel(x, y, Color.BLACK)
        }
        val sky = PhotoBackground(id = "1", name = "Blue", url = "https://sky/1.jpg")
        var request: Any? = null
        // The answer records the first argument of "process" so the request can be checked below;
        // any method other than the two listed fails the test through error(method).
        val viewModel = viewModel { method, args ->
            when (method) {
                "process" -> ImageResultResponse(mask = mask.toBase64()).also { request = args[0] }
                "skies" -> BackgroundResponse(listOf(sky))
                else -> error(method)
            }
        }
        assertTrue((request as StoreRequest).image.isNotEmpty())
        assertEquals(listOf(sky), state(viewModel).backgrounds)
        assertNotNull(state(viewModel).maskBitmap)

        viewModel.applyModelDrawable(BitmapDrawable(context.resources, solidBitmap(8, 8, Color.BLUE)))
        val full = viewModel.skyLayer(state(viewModel))!!
        // At x 5 the opaque mask clears the sky to alpha 0; at x 15 the sky shows fully blue.
        assertEquals(0, Color.alpha(full.getPixel(5, 10)))
        assertEquals(Color.BLUE, full.getPixel(15, 10))
        // The opacity slider writes the state; half opacity gives a half transparent sky.
        val half = viewModel.skyLayer(state(viewModel).copy(opacity = 50f))!!
        // 50% of 255 is 127.5, and the expected alpha is 127.
        assertEquals(127, Color.alpha(half.getPixel(15, 10)))

        // Pushing a URL makes the stack non-empty, so the last assertion shows that clearHistory
        // emptied it.
        viewModel.undoStack.push(sky.url)
        runBlocking { viewModel.clearHistory() }
        val saved = File(state(viewModel).savedPath!!).inputStream().use { BitmapFactory.decodeStream(it) }
        // The saved file is green where the mask kept the photo and blue where the sky shows;
        // thresholds are used instead of exact colours.
        assertTrue(Color.green(saved.getPixel(5, 10)) > 200)
        assertTrue(Color.blue(saved.getPixel(15, 10)) > 200)
        assertTrue(viewModel.undoStack.isEmpty())
    }

    @Test
    fun failedMaskRequestIsReported() {
        // Every call but "skies" throws, so the mask request fails while the sky list still loads
        // and the helper's wait can end.
        val viewModel = viewModel { method, _ ->
            if (method == "skies") BackgroundResponse(emptyList()) else throw IllegalStateException("refused")
        }
        assertNull(state(viewModel).maskBitmap)
        assertEquals(1400, state(viewModel).errorCode)
        // single() also requires that exactly one event was sent.
        assertTrue(events.single() is GenericError)
    }
}
