/*
 * Checks AiArtViewModel against a fake API that answers by method name. The test loads the styles,
 * filters them by tab, and then calls generate, capturing the multipart style and prompt it sends
 * and checking that the Base64 result is saved and listed. The working image must be written
 * before the view model is built. The test polls the main looper because the results arrive
 * asynchronously.
 */
package ixvelio.app.remove.screen.aiart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.media.editor.BitmapLoader
import ixvelio.app.remove.data.AnimeEffect
import ixvelio.app.remove.network.model.ImageResultResponse
import java.io.File
import okhttp3.MultipartBody
import okio.Buffer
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiArtViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    /**
     * Runs up to 50 rounds of idling the main looper and sleeping 20 ms. On timeout it returns
     * without failing, so the assertions after it fail instead.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(50) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun tabsFilterTheStylesAndGenerateAddsThePicture() {
        // Constructed before getImagePath is used; that path then gets an 8x8 grey PNG as the
        // working image.
        val loader = BitmapLoader(context)
        File(BitmapLoader.getImagePath()).outputStream().use {
            solidBitmap(8, 8, Color.GRAY).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val free = AnimeEffect("ghibli", "Ghibli")
        val pro = AnimeEffect("neon", "Neon", isPremium = true)
        var style = ""
        var prompt = ""
        // Answers animeStyles with one free and one premium style, and anime with an 8x8 blue
        // image; any other method fails the test. args[1] and args[2] are read as the style and
        // prompt parts.
        val api = fakeApi { method, args ->
            when (method) {
                "animeStyles" -> listOf(free, pro)
                "anime" -> ImageResultResponse(outputImage = solidBitmap(8, 8, Color.BLUE).toBase64())
                    .also { style = Buffer().also { (args[1] as MultipartBody.Part).body.writeTo(it) }.readUtf8() }
                    .also { prompt = Buffer().also { (args[2] as MultipartBody.Part).body.writeTo(it) }.readUtf8() }
                else -> error(method)
            }
        }
        val viewModel = AiArtViewModel(loader, repository(), context, api)
        idleUntil { viewModel.uiState.value.styles.isNotEmpty() }
        assertEquals(listOf(free, pro), viewModel.uiState.value.styles)
        // Tab 2 keeps only the premium style.
        viewModel.selectTab(2)
        assertEquals(listOf(pro), viewModel.uiState.value.styles)

        viewModel.updatePrompt("a city at night")
        viewModel.selectStyle(free)
        viewModel.generate()
        idleUntil { viewModel.uiState.value.result != null }
        val state = viewModel.uiState.value
        assertEquals("ghibli", style)
        assertEquals("a city at night", prompt)
        // The single result is also the only entry in images, and its file has been written.
        assertEquals(listOf(state.result), state.images)
        assertTrue(File(state.result!!.outputPath).length() > 0)
    }
}
