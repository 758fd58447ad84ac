/*
 * Drives the background-removal round trip in Robolectric. DetectAndRemoveBackgroundActivity is
 * started on a saved PNG, and the test waits for it to launch
 * MelvoVanRemoveBackgroundMainEditorActivity for a result. It then runs that editor on the same
 * Intent, closes it and feeds its result back. The steps must run in this order, since the detect
 * screen only finishes once it receives the editor's result.
 */
package ixvelio.app.remove.melvovan.screen.removebg

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.standInServerOnBaseEndpoint
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.waitFor

/** The preview's template flow detects the cut-out, the editor refines it and hands it back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetectAndRemoveBackgroundTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Created when JUnit builds the test instance, so the server is bound before the test body
     * runs; standInServerOnBaseEndpoint retries while another run holds port 8080.
     */
    private val server = standInServerOnBaseEndpoint()

    @After
    fun tearDown() {
        // Clears the global Koin context and frees port 8080, so the next test instance can start
        // both again.
        stopKoin()
        server.stop()
    }

    @Test
    fun theDetectedCutOutIsRefinedAndHandedBack() {
        // A 120x80 white photo with a blue block from x 40 to 80 and y 20 to 70; the mask checks
        // at the end rely on these bounds.
        val photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            Canvas(this).drawRect(40f, 20f, 80f, 70f, Paint().apply { color = Color.BLUE })
        }
        val image = Uri.fromFile(File(app.cacheDir, "template.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } })
        // As backgroundRemove opens it from the editor preview: the editing image as the data.
        val detect = Robolectric.buildActivity(
            DetectAndRemoveBackgroundActivity::class.java, Intent().setData(image).putExtra("ARG_IS_SAMPLE_IMAGE", false)
        ).setup().get()
        waitFor { shadowOf(detect).peekNextStartedActivityForResult() != null }
        // Reading nextStartedActivityForResult consumes the request; its intent is both the
        // editor's input and the key passed to receiveResult below.
        val refine = shadowOf(detect).nextStartedActivityForResult
        assertEquals(MelvoVanRemoveBackgroundMainEditorActivity::class.java.name, refine.intent.component!!.className)

        val editor = Robolectric.buildActivity(MelvoVanRemoveBackgroundMainEditorActivity::class.java, refine.intent).setup().get()
        // Runs work posted during setup before the close button is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        editor.binding.closeButton.performClick()
        waitFor { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val refined = shadowOf(editor).resultIntent

        // Delivers the editor's result to the detect screen as the answer to the request made with
        // refine.intent.
        shadowOf(detect).receiveResult(refine.intent, Activity.RESULT_OK, refined)
        assertTrue(detect.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(detect).resultCode)
        val data = shadowOf(detect).resultIntent.getParcelableExtra<RemovedImageData>("data")!!
        // For a 120x80 mask the first probe is (60, 45), inside the blue block, and the second,
        // (2, 2), is in the white corner; red above 200 or below 60 tells kept from dropped.
        val mask = BitmapFactory.decodeFile(data.maskUri.path)
        // The mask keeps the figure and drops the white around it.
        assertTrue(Color.red(mask.getPixel(mask.width / 2, mask.height * 45 / 80)) > 200)
        assertTrue(Color.red(mask.getPixel(2, 2)) < 60)
    }
}
