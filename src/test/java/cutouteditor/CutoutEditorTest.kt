/*
 * Exercises the cut-out refine editor under Robolectric by writing a red photo and an opaque white
 * mask as PNGs and opening MelvoVanRemoveBackgroundMainEditorActivity with them in the "data"
 * extra. It then paints on the editor's BrushImageView with hand-built drags, reading alpha values
 * back from the view's mask. A first stroke in the brush's starting mode clears the mask, and a
 * shorter stroke after switching to tab 1 refills part of it. Undo and redo move the mask between
 * these states. CutoutBitmapJob then turns the view model and the final mask into the result,
 * whose saved mask file is checked pixel by pixel.
 */
package cutouteditor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.media.editor.BitmapLoader
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ixvelio.app.remove.screen.removebg.customview.BrushImageView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CutoutEditorTest {
    /**
     * Robolectric's Application for this test; BitmapLoader needs it to write the temporary PNGs.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Stops Koin's global context so it does not carry into the next test's Application.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Sends one gesture to the view's own onTouchEvent, skipping dispatch: a DOWN at fromX, then
     * one MOVE and one UP at toX, all on row y and stamped with the same time.
     */
    private fun BrushImageView.drag(fromX: Float, toX: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX)) {
            onTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }

    @Test
    fun eraseAndRestoreStrokesRefineTheMaskThatIsHandedBack() {
        val loader = BitmapLoader(app)
        // The photo's colour is never asserted; only the mask's alpha is read back.
        val photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // Fully opaque mask, so every pixel starts at alpha 255 and any 0 read later comes from a
        // stroke.
        val mask = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // saveBitmap returns a nullable path, so a failed write ends the test here.
        val photoPath = loader.saveBitmap(photo, BitmapLoader.createTempFilePath(), Bitmap.CompressFormat.PNG)!!
        val maskPath = loader.saveBitmap(mask, BitmapLoader.createTempFilePath(), Bitmap.CompressFormat.PNG)!!
        // As DetectAndRemoveBackgroundActivity opens it to refine a cut-out.
        val data = RemovedImageData(Uri.fromFile(File(photoPath)), Uri.fromFile(File(maskPath)))
        // setup() takes the activity through create, start, resume and visible before the test
        // touches its views.
        val editor = Robolectric.buildActivity(MelvoVanRemoveBackgroundMainEditorActivity::class.java, Intent().putExtra("data", data)).setup().get()
        val vm = editor.viewModel
        val (undo, redo) = editor.binding.undoButton to editor.binding.redoButton

        // The brush view is sized exactly as the 100x100 bitmaps, so touch x/y and the pixel
        // indexes the asserts read share one 100x100 space.
        val brush = editor.binding.editorView.binding.brushImageView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            layout(0, 0, 100, 100)
            // A throwaway canvas runs the view's drawing code once before any touch arrives.
            draw(android.graphics.Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
            // With a 10 px brush, a stroke along y = 50 reaches nowhere near row 10, which is why
            // pixel (50, 10) stays opaque at the end.
            brushWidth = 10f
        }
        // No stroke has been made yet, so there is nothing to undo.
        assertFalse(undo.isEnabled)
        brush.drag(10f, 90f, 50f)
        // The first drag, in the brush's starting mode, runs from x 10 to 90 and makes (50, 50)
        // transparent.
        assertEquals(0, Color.alpha(brush.mask!!.getPixel(50, 50)))
        assertTrue(undo.isEnabled)
        // Selecting tab 1 changes the view model's mode, which the next line copies into the brush
        // by hand.
        editor.binding.tabs.getTab(1)!!.select()
        brush.mode = vm.uiStateFlow.value.mode
        // This stroke spans only x 40 to 60, so (50, 50) is refilled while (20, 50), cleared by
        // the first stroke, stays at 0.
        brush.drag(40f, 60f, 50f)
        assertEquals(255, Color.alpha(brush.mask!!.getPixel(50, 50)))
        assertEquals(0, Color.alpha(brush.mask!!.getPixel(20, 50)))
        // Undo reverses only the last stroke, the refill, so (50, 50) is transparent again and
        // redo becomes available.
        undo.performClick()
        assertEquals(0, Color.alpha(brush.mask!!.getPixel(50, 50)))
        assertTrue(redo.isEnabled)
        redo.performClick()
        // Once the only undone stroke is redone, there is nothing left to redo.
        assertEquals(255, Color.alpha(brush.mask!!.getPixel(50, 50)))
        assertFalse(redo.isEnabled)
        // The restore stroke is undone once more, so the mask handed back has (50, 50) cleared.
        undo.performClick()

        // run() suspends and may return null; runBlocking waits for it, and the non-null assertion
        // fails the test on null.
        val result = runBlocking { CutoutBitmapJob(vm, brush.mask).run()!! }
        // The result's origin is the photo file that was passed in, not a copy.
        assertEquals(photoPath, result.originUri.path)
        val saved = BitmapFactory.decodeFile(result.maskUri.path)
        // (50, 50) lay under the erase stroke; (50, 10) was outside every stroke and keeps its
        // alpha of 255.
        assertEquals(0, Color.alpha(saved.getPixel(50, 50)))
        assertEquals(255, Color.alpha(saved.getPixel(50, 10)))
    }
}
