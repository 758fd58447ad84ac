/*
 * Drives the crop screen end to end under Robolectric with native graphics. A green 400x300 PNG is
 * written to BitmapLoader's image path, CropActivity is started with a picked uri, and the test
 * waits until the crop view yields a bitmap. It then taps ratio and rotate items in the crop menu,
 * checks the top bar's undo and redo against the rotation, and presses done. The started preview
 * intent is checked for its service, its original uri and a result file whose shape and colour
 * show that both the rotation and the 4:3 ratio were applied.
 */
package ixvelio.app.remove.screen.crop

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.media.editor.BitmapLoader
import ixvelio.app.remove.screen.photoeditor.crop.CropItemView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun tearDown() = stopKoin()

    /**
     * Polls up to 200 times, draining the main looper and sleeping 20 ms between tries, which
     * gives background work about four seconds. On timeout it returns silently, so the assertion
     * that follows is what fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun ratioRotateUndoRedoThenDoneOpensTheCropInThePreview() {
        val photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        // The picker leaves the working copy at the image path; the router opens the screen for "crop".
        BitmapLoader(app)
        // The screen loads this file rather than the picked uri, which is only passed on to the
        // preview. The width check below shows the image came from here.
        File(BitmapLoader.getImagePath()).outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = Uri.parse("file:///picked.jpg")
        val intent = Intent(app, CropActivity::class.java).putExtra("uri", picked).putExtra("ARG_IS_SAMPLE_IMAGE", false)
        val activity = Robolectric.buildActivity(CropActivity::class.java, intent).setup().get()
        val binding = activity.binding
        // getCroppedImage stays null until the image has loaded, so this waits for the load to
        // finish.
        idleUntil { binding.cropImageView.getCroppedImage() != null }
        assertEquals(400, binding.cropImageView.getCroppedImage()!!.width)

        val list = binding.cropMenuView.getChildAt(0) as RecyclerView
        fun tap(title: String) {
            // Items off screen have no view holder, so each position is scrolled to and laid out
            // again in a 2000x200 box before its title is read. first throws if no item carries
            // the title.
            val position = (0 until list.adapter!!.itemCount).first { i ->
                list.scrollToPosition(i)
                list.measure(0, 0); list.layout(0, 0, 2000, 200)
                (list.findViewHolderForAdapterPosition(i)?.itemView as? CropItemView)?.title == title
            }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            ShadowLooper.idleMainLooper()
        }
        // Undo and redo are taken by their position among the top bar's children, so reordering
        // the bar's children breaks this test.
        val undo = binding.topAppBar.getChildAt(2)
        val redo = binding.topAppBar.getChildAt(3)
        tap("4:3")
        tap(app.getString(ixvelio.app.remove.R.string.editor_tool_crop_rotate))
        assertEquals(90, binding.cropImageView.rotatedDegrees)
        undo.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(0, binding.cropImageView.rotatedDegrees)
        // After one undo, redo is enabled. After the only step is redone, redo is disabled again.
        assertTrue(redo.isEnabled)
        redo.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(90, binding.cropImageView.rotatedDegrees)
        assertFalse(redo.isEnabled)

        binding.bottomBar.doneButton.performClick()
        var next: Intent? = null
        // nextStartedActivity consumes the intent, so it is kept in next the first time it
        // appears.
        idleUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals("ixvelio.app.remove.screen.preview.EditorPreviewActivity", next!!.component!!.className)
        assertEquals("crop", next!!.getStringExtra("service"))
        assertEquals(picked, next!!.getParcelableExtra<Uri>("uri"))
        val result = BitmapFactory.decodeFile(next!!.getParcelableExtra<Uri>("result_uri")!!.path)
        // Rotated to portrait (300 x 400), the 4:3 crop lies across it.
        assertEquals(result.width * 3f / 4f, result.height.toFloat(), 2f)
        val middle = result.getPixel(result.width / 2, result.height / 2)
        // The centre must still be the green fill, which shows the saved file holds the photo's
        // pixels.
        assertTrue(Color.green(middle) > 200 && Color.red(middle) < 60)
        assertTrue(activity.isFinishing)
    }
}
