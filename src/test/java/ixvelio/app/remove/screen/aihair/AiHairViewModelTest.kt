/*
 * Tests AiHairViewModel through a helper that writes a 16x16 grey working image and builds the
 * view model on a fake API. The fake answers fetchStyles itself and passes every other call's
 * arguments to the test's process function. The helper also records emitted events and waits until
 * the styles have loaded. One test checks the style id sent and the state after a transform; the
 * other makes the call throw and checks the retry state and the error event.
 */
package ixvelio.app.remove.screen.aihair

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.media.editor.BitmapLoader
import ixvelio.app.remove.data.AIHairResponse
import ixvelio.app.remove.data.AIHairStyle
import ixvelio.app.remove.network.model.ImageResultResponse
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import uistate.GenericError

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiHairViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Filled in emission order by the collector launched in viewModel().
     */
    private val events = mutableListOf<Any>()
    private val styles = listOf(AIHairStyle("curly", "Curly"), AIHairStyle("bob", "Bob", isPremium = true))

    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    private fun viewModel(process: (List<Any?>) -> Any?): AiHairViewModel {
        val loader = BitmapLoader(context)
        File(BitmapLoader.getImagePath()).outputStream().use {
            solidBitmap(16, 16, Color.GRAY).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val api = fakeApi { method, args -> if (method == "fetchStyles") AIHairResponse(styles) else process(args) }
        return AiHairViewModel(loader, repository(), context, api).also { vm ->
            vm.viewModelScope.launch { vm.events.collect { events += it } }
            idleUntil { vm.state.value.styles.isNotEmpty() }
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(50) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Writes a part's body to a buffer and reads it as UTF-8, so form values can be compared as
     * text.
     */
    private fun MultipartBody.Part.text() = Buffer().also { body.writeTo(it) }.readUtf8()

    @Test
    fun pickedStyleIsAppliedAndAddedToTheHistory() {
        var parts: List<Any?> = emptyList()
        val viewModel = viewModel { args ->
            parts = args
            ImageResultResponse(outputImage = solidBitmap(16, 16, Color.RED).toBase64())
        }
        assertEquals(styles, viewModel.state.value.styles)
        assertEquals(BitmapLoader.getImagePath(), viewModel.state.value.originalPath)

        viewModel.selectStyle(styles[0])
        idleUntil { viewModel.state.value.currentImage != null }
        val state = viewModel.state.value
        // Argument 1 of the transform call is the style part, carrying the style id.
        assertEquals("curly", (parts[1] as MultipartBody.Part).text())
        assertEquals(styles[0], state.selectedStyle)
        assertEquals(listOf(state.currentImage), state.history)
        // Loading is cleared once the image arrives, and the history holds only this image.
        assertNull(state.loading)
        assertTrue(state.showRefreshTooltip)
        assertTrue(File(state.currentImage!!.path).length() > 0)
    }

    @Test
    fun failedTransformOffersRetry() {
        // The process function throws on the transform call, as a failed request would.
        val viewModel = viewModel { throw IllegalStateException("refused") }
        viewModel.selectStyle(styles[0])
        idleUntil { viewModel.state.value.showRetry }
        assertTrue(viewModel.state.value.showRetry)
        assertNull(viewModel.state.value.currentImage)
        // single() also checks that exactly one event was emitted.
        assertTrue(events.single() is GenericError)
    }
}
