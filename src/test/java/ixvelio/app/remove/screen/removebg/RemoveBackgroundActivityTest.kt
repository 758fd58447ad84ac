/*
 * Walks the remove_background flow through the real screen. The ImageProcessor first prepares a
 * 120x80 photo against the server from standInServerOnBaseEndpoint. The activity is then launched
 * on that working uri, recreated, and stepped by its next buttons through the nav host until
 * EditBackgroundFragment is primary. There the cut-out file must have a transparent corner and a
 * kept red figure. A colour is then chosen from the first background item through
 * ColorPickerDialogFragment's wheel, and save must start the editor preview with a blue background
 * and the red figure intact. Each step waits on the nav host's primary fragment and on its view.
 */
package ixvelio.app.remove.screen.removebg

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.media.editor.BitmapLoader
import editor.state.Success
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.standInServerOnBaseEndpoint
import ixvelio.app.remove.screen.colorpicker.ColorPickerView
import ixvelio.app.remove.screen.picker.ImageProcessor
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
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

/** The router's remove_background screen: removal, crop, brush, then the background editor and its colour picker. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveBackgroundActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = standInServerOnBaseEndpoint()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun theCutOutGoesThroughCropAndBrushToTheBackgroundEditorAndIsSavedOnAPickedColour() {
        val photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            // The red rectangle covers x 40..79 and y 20..69 on white; these bounds decide which
            // pixels are sampled later.
            Canvas(this).drawRect(40f, 20f, 80f, 70f, Paint().apply { color = Color.RED })
        }
        val picked = File(app.cacheDir, "bg.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val processor = ImageProcessor(BitmapLoader(app))
        processor.process(Uri.fromFile(picked), "remove_background")
        // The activity is only started once the processor reports Success, because its inputUri is
        // the working file the screen opens.
        waitFor { processor.progressFlow.value is Success }
        val working = (processor.progressFlow.value as Success).inputUri

        val screen = Robolectric.buildActivity(
            RemoveBackgroundActivity::class.java, Intent().putExtra("uri", working).putExtra("ARG_IS_SAMPLE_IMAGE", false)
        ).setup()
        // Read afresh on every call, because recreate() replaces the activity and with it the nav
        // host and its fragments.
        fun current() = (screen.get().supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
        waitFor { current()?.view != null }
        // Turning the device recreates the screen, which goes on from its crop step.
        screen.recreate()
        waitFor { current()?.view != null }
        // The first next leaves the crop step for RemoveBackgroundMainEditorFragment, whose own
        // next leads to the background editor.
        current()!!.requireView().findViewById<View>(R.id.next)!!.performClick()
        waitFor { current()?.javaClass?.simpleName == "RemoveBackgroundMainEditorFragment" && current()?.view != null }
        current()!!.requireView().findViewById<View>(R.id.next)!!.performClick()
        waitFor { current() is EditBackgroundFragment && current()?.view != null }

        // The editFilePath argument is the cut-out file the background editor works on.
        val path = current()!!.requireArguments().getString("editFilePath")!!
        val cutout = BitmapFactory.decodeFile(path)
        // The background is transparent, the red figure stays.
        assertEquals(0, Color.alpha(cutout.getPixel(2, 2)))
        // Sampling at (width / 2, height * 45 / 80) scales with the cut-out's size; on 120x80 it
        // is (60, 45), inside the red rectangle.
        val figure = cutout.getPixel(cutout.width / 2, cutout.height * 45 / 80)
        assertTrue(Color.alpha(figure) > 240 && Color.red(figure) > 240 && Color.green(figure) < 16)

        // The colour tab's first item opens the picker; blue is touched on the wheel and selected.
        val editor = current() as EditBackgroundFragment
        val list = editor.binding.rvBackground
        // Measuring and laying out are repeated inside the wait until the first holder exists,
        // since the items may be bound after the fragment's view is up.
        waitFor { list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1000, 200); list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { editor.childFragmentManager.findFragmentByTag("ColorPickerDialogFragment")?.view != null }
        val dialog = editor.childFragmentManager.findFragmentByTag("ColorPickerDialogFragment")!!.requireView()
        val wheel = dialog.findViewById<ColorPickerView>(R.id.color_picker_view)!!
        // A 200x200 layout puts the wheel's centre at (100, 100). The touch at (50, 187) is about
        // 100 px out at offset (-50, +87), and the pixel later sampled at (60, 170) lies on about
        // the same ray, about 80 px out.
        wheel.layout(0, 0, 200, 200)
        // Hue 240 lies down and to the left of the centre, at the rim.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f - 50f, 100f + 87f, 0))
        // The wheel shows blue where it was touched.
        val drawn = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).also { wheel.draw(Canvas(it)) }.getPixel(100 - 40, 100 + 70)
        assertTrue(Color.blue(drawn) > 200 && Color.red(drawn) < 150 && Color.green(drawn) < 150)
        // Select confirms the touched colour; draining the looper lets the choice reach the
        // background editor before saving.
        dialog.findViewById<View>(R.id.select)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        editor.binding.save.performClick()
        // peekNextStartedActivity waits without taking the intent off the queue;
        // nextStartedActivity then takes it.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals("ixvelio.app.remove.screen.preview.EditorPreviewActivity", next.component!!.className)
        // The service extra carries the tool name passed to the processor at the start.
        assertEquals("remove_background", next.getStringExtra("service"))
        val saved = BitmapFactory.decodeFile(next.getParcelableExtra<Uri>("result_uri")!!.path)
        val corner = saved.getPixel(2, 2)
        // The corner that was transparent in the cut-out is now the picked blue, while the same
        // figure point as before stays red.
        assertTrue(Color.blue(corner) > 200 && Color.red(corner) < 60)
        val kept = saved.getPixel(saved.width / 2, saved.height * 45 / 80)
        assertTrue(Color.red(kept) > 200 && Color.blue(kept) < 60)
    }
}
