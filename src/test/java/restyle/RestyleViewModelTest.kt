/*
 * Checks that restyling a photo calls the backend once for a given style and reuses the saved
 * result when the same style is asked for again. A gray PNG is written to the path BitmapLoader
 * reads. A fake backend answers the style list and returns a red PNG in Base64 for each restyle,
 * counting those calls. Native graphics mode makes compressing and decoding produce real pixels.
 * The view model's work may finish off the main thread, so idleUntil alternates main-looper idling
 * with short sleeps.
 */
package restyle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.media.editor.BitmapLoader
import ixvelio.app.remove.network.model.ImageResultResponse
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import testing.fakeApi
import testing.repository
import testing.solidBitmap
import testing.toBase64

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RestyleViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    /**
     * Runs at most 50 rounds of idling plus a 20 ms sleep, about one second, and returns early
     * once done holds. It does not fail on timeout, so the assertions after it report a miss.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(50) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun photoIsRestyledOnceAndThenTakenFromTheCache() {
        val loader = BitmapLoader(context)
        // The original image must be on disk before GetEffects runs, since its path is asserted as
        // the original.
        File(BitmapLoader.getImagePath()).outputStream().use {
            solidBitmap(8, 8, Color.GRAY).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        var restyleCalls = 0
        val api = fakeApi { method, _ ->
            when (method) {
                "restyleStyles" -> listOf("oil", "comic")
                "restyle" -> ImageResultResponse(outputImage = solidBitmap(8, 8, Color.RED).toBase64()).also { restyleCalls++ }
                else -> error(method)
            }
        }
        val viewModel = RestyleViewModel(loader, repository(), context, api)
        @Suppress("UNCHECKED_CAST")
        viewModel.viewModelScope.launch(block = StateResetter(viewModel, null) as suspend CoroutineScope.() -> Unit)
        viewModel.onEvent(GetEffects.INSTANCE)
        // A lambda rather than a value, so each call reads the state as it is at that moment.
        val state = { viewModel.uiStateFlow.value as RestyleUIState }
        idleUntil { state().availableStyles.isNotEmpty() }
        assertEquals(BitmapLoader.getImagePath(), state().originalImagePath)
        assertEquals(listOf("oil", "comic"), state().availableStyles)

        viewModel.onEvent(Restyle("oil"))
        idleUntil { state().restyledImagePath.isNotEmpty() }
        val first = state().restyledImagePath
        assertEquals("oil", state().selectedStyle)
        assertFalse(state().isLoading)
        // The center pixel of the 8×8 output must be near pure red (red above 240, green below
        // 20). That shows the saved file is the backend's image, not the gray input.
        val pixel = File(first).inputStream().use { android.graphics.BitmapFactory.decodeStream(it) }.getPixel(4, 4)
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 20)

        viewModel.onEvent(Restyle("oil"))
        // Always runs all 50 rounds, giving a second backend call time to happen before the count
        // is checked.
        idleUntil { false }
        assertEquals(first, state().restyledImagePath)
        // Two requests for the same style, one call: the second result came from the cache.
        assertEquals(1, restyleCalls)
    }
}
