/*
 * Checks how ImageProcessor turns a picked image into a working file sized for the chosen tool.
 * Each test writes a PNG into the cache directory and starts processing. It then pumps the main
 * looper until progressFlow settles, and measures the output by reading only the file header. The
 * size limits come from Firebase Remote Config defaults set inside the test, and for
 * remove_background also from the premium flag in UserPreferences. reset must run between two
 * process calls so that the flow is back at Idle before the second run.
 */
package ixvelio.app.remove.screen.picker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.media.editor.BitmapLoader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import editor.state.Idle
import editor.state.ProcessPickFailed
import editor.state.Success
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import user.UserPreferences

@RunWith(RobolectricTestRunner::class)
class ImageProcessorTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * One processor per test instance. Its progressFlow holds the last state across calls, which
     * is why the first test resets it before processing a second time.
     */
    private val processor = ImageProcessor(BitmapLoader(context))

    @After
    fun tearDown() {
        // Stops Koin after every test, so the next test starts without a Koin context left over
        // from this one.
        stopKoin()
    }

    /**
     * Writes a blank ARGB PNG of the given size and returns its file Uri. Two calls with the same
     * size overwrite the same file.
     */
    private fun picked(width: Int, height: Int): Uri {
        val file = File(context.cacheDir, "picked_${width}x$height.png")
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Starts processing, then idles the main looper every 5 ms until the state is Success or
     * ProcessPickFailed, or until 10 s pass. It returns whatever state it reaches, so a timeout
     * shows up as a failed cast or assertion in the caller.
     */
    private fun processed(uri: Uri, tool: String): Any? {
        processor.process(uri, tool)
        val deadline = System.currentTimeMillis() + 10_000
        while (processor.progressFlow.value.let { it !is Success && it != ProcessPickFailed } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return processor.progressFlow.value
    }

    private fun longestSide(uri: Uri): Int {
        // inJustDecodeBounds reads only the width and height, without decoding pixels. For
        // example, a 1200x800 file gives 1200.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(uri.path, options)
        return maxOf(options.outWidth, options.outHeight)
    }

    @Test
    fun removeBackgroundGetsAWorkingFileWithinThePlanLimit() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("REMOVE_BACKGROUND_CONFIG" to """{"freeDimension":600,"premiumDimension":900}""")
        )
        // The picture is wider than both limits, so each plan has to scale it down: with the free
        // limit, 1200x800 becomes 600x400.
        val picked = picked(1200, 800)
        val free = processed(picked, "remove_background") as Success
        // Success keeps the Uri the user picked apart from the resized inputUri.
        assertEquals(picked, free.originalUri)
        assertEquals(600, longestSide(free.inputUri))

        // reset puts the flow back to Idle. Without it, the Success state left from the free run
        // would end the next polling loop at once.
        processor.reset()
        assertEquals(Idle, processor.progressFlow.value)
        // With premium set, the same 1200x800 picture is capped at the 900 premium dimension
        // instead of 600.
        UserPreferences.setPremium(true)
        val premium = processed(picked, "remove_background") as Success
        assertEquals(900, longestSide(premium.inputUri))
    }

    @Test
    fun anUnreadableImageFailsAndTheRemovalToolsKeepTheOriginal() {
        // A file that does not exist cannot be decoded, so processing ends in ProcessPickFailed
        // instead of Success.
        assertEquals(ProcessPickFailed, processed(Uri.fromFile(File(context.cacheDir, "missing.png")), "remove_object"))

        val picked = picked(3000, 1000)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("REMOVE_OBJECT_CONFIG" to """{"dimension":1000}"""))
        // prepareImage returns the working Uri directly, without going through progressFlow. Here
        // 3000x1000 is scaled so its longest side is 1000.
        val result = processor.prepareImage(picked, "remove_object")!!
        assertEquals(1000, longestSide(result))
        // The full-size 3000-pixel copy is still kept at BitmapLoader's original image path.
        assertEquals(3000, longestSide(Uri.fromFile(File(BitmapLoader.getOriginalImagePath()))))
    }

    @Test
    fun sizeLimitsFollowTheToolRules() {
        // An empty JSON object and empty strings give no usable values, so the limits asserted
        // below are the ones the processor applies without a served config.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("ENHANCE_CONFIG" to "{}", "ANIME_TRANSFORM_CONFIG" to "", "AI_HAIR_TRANSFORM_CONFIG" to "")
        )
        // getMaxDimension takes the processor, the tool and the picture. Its result depends on the
        // picture's own size for enhance_image, as the three cases below show.
        fun limit(tool: String, uri: Uri) = ImageProcessor.getMaxDimension(processor, tool, uri)
        val small = picked(800, 600)
        // enhance_image: pictures up to the 3000 maximum are capped at the 1200 upload size.
        assertEquals(800, limit("enhance_image", small))
        assertEquals(1200, limit("enhance_image", picked(2000, 1500)))
        assertEquals(3000, limit("enhance_image", picked(4000, 3000)))
        // The anime, hair_ai and passport_maker limits are fixed values, asserted here on an
        // 800x600 picture.
        assertEquals(1280, limit("anime", small))
        assertEquals(3000, limit("hair_ai", small))
        assertEquals(5500, limit("passport_maker", small))
        // A tool with no rule gets Int.MAX_VALUE, so no limit applies.
        assertEquals(Int.MAX_VALUE, limit("unknown_tool", small))
    }
}
