/*
 * Runs AiSkinViewModel against a fake API whose answer each test supplies, on a 40 x 40 blue PNG
 * written to BitmapLoader's image path. It checks the state the acne mask flow ends in: a mask
 * drawn from the face box, the no-face state, or the error state together with a failure event
 * sent to the screen. masksFor drives the main looper until the flow leaves its loading and
 * transform states.
 */
package ai.skin

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.media.editor.BitmapLoader
import ixvelio.app.remove.network.model.AiSkinResponse
import ixvelio.app.remove.network.model.FaceMask
import java.io.File
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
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
import uistate.TypedError

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiSkinViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    // The application starts Koin for each test.
    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    /** What the screen is sent, as the screen collects it. */
    private val events = mutableListOf<Any>()

    /**
     * Polls up to 50 times, 20 ms apart (about a second), and returns the first state that is
     * neither LoadingState nor GetMaskTransform; after that it returns whatever the flow holds.
     */
    private fun masksFor(answer: (String, List<Any?>) -> Any?): Any? {
        val loader = BitmapLoader(context)
        File(BitmapLoader.getImagePath()).outputStream().use {
            solidBitmap(40, 40, Color.BLUE).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        val viewModel = AiSkinViewModel(loader, repository(), context, fakeApi(answer))
        // Collecting in the view model's own scope records every event it sends, and the list is
        // fresh for each test instance.
        viewModel.viewModelScope.launch { viewModel.events.collect { events += it } }
        repeat(50) {
            ShadowLooper.idleMainLooper()
            val state = viewModel.acneMaskFlow.value
            if (state !is LoadingState && state !is GetMaskTransform) return state
            Thread.sleep(20)
        }
        return viewModel.acneMaskFlow.value
    }

    @Test
    fun faceMaskIsDrawnInsideItsBoxOnly() {
        var uploaded: Any? = null
        // The box numbers span 10 to 30, so the point (20, 20) lies inside it and (2, 2) outside.
        val face = FaceMask(solidBitmap(4, 4, Color.WHITE).toBase64(), listOf(10f, 10f, 30f, 30f))
        val state = masksFor { method, args ->
            uploaded = args.firstOrNull()
            assertEquals("uploadInput", method)
            AiSkinResponse(listOf(face), null)
        }
        // The fake API receives the image as a multipart part, the form the upload takes.
        assertTrue(uploaded is okhttp3.MultipartBody.Part)
        val mask = (state as LoadedState).acneMask
        assertEquals(40, mask.width)
        assertEquals(Color.WHITE, mask.getPixel(20, 20))
        // Outside the face the overlay is mid grey, which the blend leaves unchanged.
        assertEquals(0xFF808080.toInt(), mask.getPixel(2, 2))
    }

    @Test
    fun imageWithoutFaceGivesNoFaceState() {
        assertEquals(NoFaceState.INSTANCE, masksFor { _, _ -> AiSkinResponse(emptyList(), null) })
    }

    @Test
    fun failedUploadGivesErrorState() {
        // The thrown exception reaches the screen as exactly one TypedError whose source is
        // SkinEvent.failure.
        assertEquals(ErrorState.INSTANCE, masksFor { _, _ -> throw IllegalStateException("refused") })
        assertEquals(SkinEvent.failure, (events.single() as TypedError).source)
    }
}
