/*
 * Runs the profile photo screen against a StandInServer started on port 0, whose base URL is
 * injected into Koin as the ApiFactory client. The first test opens the screen on a 120x80
 * portrait and waits until the view model has a cut-out. It then picks the fourth colour, presses
 * Done, and checks that the editor preview is started with the original uri and a 120x160 result
 * composed on that colour. The second test checks that an ACTION_SEND share of an image resolves
 * to this activity and opens it on the shared uri. idleUntil bridges the background work with the
 * main looper.
 */
package ixvelio.app.remove.screen.profilephoto

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.io.File
import network.ApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilePhotoActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Port 0 lets the system choose a free port; each test's server is stopped in tearDown after
     * Koin.
     */
    private val server = StandInServer.start(0)

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Polls up to 200 times, draining the main looper and then sleeping 20 ms, so background work
     * gets about four seconds. It returns quietly when time runs out and leaves the next assertion
     * to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The router's picked portrait: a red figure on white, wider than 3:4. */
    private fun portrait(): Uri {
        // 120x80 gives the 1.5 ratio asserted later; the red block spans x 40..79 and y 20..79, so
        // it is centred across and reaches the bottom edge.
        val scene = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (y in 20 until 80) for (x in 40 until 80) setPixel(x, y, Color.RED)
        }
        val file = File(app.cacheDir, "portrait.png")
        file.outputStream().use { scene.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun cutOutPhotoIsExportedOnThePickedColourAtTheRatio() {
        loadKoinModules(module { single { ApiFactory.create(server.baseUrl) } })
        val picked = portrait()
        val activity = Robolectric.buildActivity(
            ProfilePhotoActivity::class.java,
            Intent().putExtra("uri", picked).putExtra("ARG_IS_SAMPLE_IMAGE", false)
        ).setup().get()
        val viewModel = activity.getViewModel()
        idleUntil { viewModel.state.value?.cutout != null }
        // 1.5 is 120 / 80, the picked photo's width over its height.
        assertEquals(1.5f, viewModel.state.value!!.imageRatio)
        assertNotNull(activity.getBinding().imProfile.drawable)

        // The fourth colour (#1E88E5) is picked; the first ratio (3:4) is preselected.
        val colour = activity.getBinding().rvColor.findViewHolderForAdapterPosition(3)!!.itemView
        colour.performClick()
        assertEquals(Color.parseColor("#1E88E5"), activity.getBinding().selectedColorCard.cardBackgroundColor.defaultColor)
        activity.getBinding().bottomBar.doneButton.performClick()

        var next: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals("ixvelio.app.remove.screen.preview.EditorPreviewActivity", next!!.component!!.className)
        assertEquals(picked, next!!.getParcelableExtra<Uri>("uri"))
        // Worked example: the 120x80 photo fills y 80..159 of the 120x160 result. (5, 5) lies
        // above it and (5, 150) is a white, removed part of the photo, so both show the colour.
        // (60, 150) maps to photo (60, 70), inside the red block.
        val result = BitmapFactory.decodeFile(next!!.getParcelableExtra<Uri>("result_uri")!!.path)
        // 120 wide at 3:4; the 120x80 photo is wider than the background, so it sits at the bottom.
        assertEquals(120 to 160, result.width to result.height)
        assertTrue(close(Color.parseColor("#1E88E5"), result.getPixel(5, 5)))
        assertTrue(close(Color.parseColor("#1E88E5"), result.getPixel(5, 150)))
        assertTrue(close(Color.RED, result.getPixel(60, 150)))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSharedImageOpensTheScreenOnIt() {
        loadKoinModules(module { single { ApiFactory.create(server.baseUrl) } })
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, portrait())
        // Resolving the share intent through the package manager checks that a manifest filter
        // sends image shares to this activity.
        assertEquals(ProfilePhotoActivity::class.java.name, app.packageManager.resolveActivity(share, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(ProfilePhotoActivity::class.java, share).setup().get()
        // portrait() writes the same cache file again, so its Uri equals the one placed in
        // EXTRA_STREAM.
        assertEquals(portrait(), activity.getViewModel().originUri)
        assertEquals(1.5f, activity.getViewModel().state.value!!.imageRatio)
    }

    /**
     * Compares only red, green and blue, each allowed to differ by up to 23, which absorbs small
     * changes from encoding and resampling; alpha is ignored.
     */
    private fun close(expected: Int, actual: Int) =
        listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(expected) - it(actual)) < 24 }
}
