/*
 * Runs the remove_object flow against the server from standInServerOnBaseEndpoint. A white 120x80
 * photo with a red and a blue square goes through ImageProcessor, and the resulting working uri
 * opens RemoveObjectActivity on a device marked online. Once the view model lists two objects, the
 * test selects the red one in the auto tool's list, removes it and checks the pixels, then undoes
 * and redoes through the top bar. Finally onReady saves the result, and the preview intent must
 * carry the working uri and a 120x80 file where the red area is white and the blue square remains.
 */
package ixvelio.app.remove.screen.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.media.editor.BitmapLoader
import editor.state.Success
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.standInServerOnBaseEndpoint
import ixvelio.app.remove.screen.picker.ImageProcessor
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.waitFor

/** The router's remove_object screen against the backend stand-in on base_endpoint. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveObjectActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server starts when the test instance is constructed, so it is up before the activity is
     * built. tearDown stops it after each test.
     */
    private val server = standInServerOnBaseEndpoint()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Two colours count as close when each of red, green and blue differs by less than 40, which
     * tolerates resampling and compression. Alpha is not compared.
     */
    private fun close(expected: Int, actual: Int) =
        listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(expected) - it(actual)) < 40 }

    @Test
    fun aDetectedObjectIsPickedErasedAndTheResultOpensInThePreview() {
        // The picked photo: white with a red and a blue square, prepared as the picker does.
        val photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            Canvas(this).drawRect(10f, 10f, 40f, 40f, Paint().apply { color = Color.RED })
            Canvas(this).drawRect(70f, 20f, 100f, 50f, Paint().apply { color = Color.BLUE })
        }
        val picked = File(app.cacheDir, "picked.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val processor = ImageProcessor(BitmapLoader(app))
        processor.process(Uri.fromFile(picked), "remove_object")
        // progressFlow turns to Success once the working copy is ready, and its inputUri is the
        // uri the screen is opened with.
        waitFor { processor.progressFlow.value is Success }
        val working = (processor.progressFlow.value as Success).inputUri

        // The device is online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Marks the active network as having the INTERNET capability before the screen is built,
        // so the screen sees the device as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val activity = Robolectric.buildActivity(
            RemoveObjectActivity::class.java, Intent().putExtra("uri", working).putExtra("ARG_IS_SAMPLE_IMAGE", false)
        ).setup().get()
        val vm = activity.viewModel
        // Detection counts as done when the state holds two objects, one per square, and loading
        // has ended.
        waitFor { vm.uiState5.value.objects?.size == 2 && !vm.uiState5.value.isLoading }
        activity.hideTutorial()

        // The red object is picked in the auto tool's list, and removed.
        val list = activity.binding.autoAiToolView.findViewById<RecyclerView>(R.id.objects_list)!!
        // The red square spans x 10 to 40 and the blue one starts at 70, so the box whose first
        // value is below 60 is taken as the red object.
        val red = vm.uiState5.value.objects!!.first { it.box[0] < 60f }
        // Preselected objects are cleared in both the list adapter and the drawing view, and
        // updateSelectedObjects syncs the screen. The tap below then leaves only the red object
        // selected.
        activity.binding.autoAiToolView.adapter.selectedIds.clear()
        activity.binding.padView.binding.drawingView.selectedIds.clear()
        activity.updateSelectedObjects()
        val position = activity.binding.autoAiToolView.adapter.items.indexOfFirst { it.requiredMaskId == red.requiredMaskId }
        // A manual measure and layout create the view holders, so the holder at position exists
        // before it is tapped.
        list.measure(0, 0); list.layout(0, 0, 1000, 200)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.binding.btnRemove.isEnabled)
        activity.binding.btnRemove.performClick()
        // canUndo turning true shows the removal was recorded in the undo history.
        waitFor { vm.undoHistory.canUndo() && !vm.uiState5.value.isLoading }
        val edited = vm.bitmapFlow.value!!
        // Both coordinates scale by width/120, which equals height/80 while the bitmap keeps the
        // source's proportions. (25,25) is the red square's centre and (85,35) lies inside the
        // blue square.
        assertTrue(close(Color.WHITE, edited.getPixel(25 * edited.width / 120, 25 * edited.width / 120)))
        assertTrue(close(Color.BLUE, edited.getPixel(85 * edited.width / 120, 35 * edited.width / 120)))

        // The top bar's undo takes the removal back, its redo makes it again.
        activity.topAppBar.getChildAt(2).performClick()
        // After undo the red square is back and nothing is left to undo.
        waitFor { !vm.undoHistory.canUndo() && close(Color.RED, vm.bitmapFlow.value!!.let { it.getPixel(25 * it.width / 120, 25 * it.width / 120) }) }
        // After redo the removal is in the history again and the red area is white once more.
        activity.topAppBar.getChildAt(3).performClick()
        waitFor { vm.undoHistory.canUndo() && close(Color.WHITE, vm.bitmapFlow.value!!.let { it.getPixel(25 * it.width / 120, 25 * it.width / 120) }) }

        // Done saves the full-size result and opens it in the editor preview.
        activity.onReady()
        // peek leaves the intent in place, so nextStartedActivity can take it on the next line.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals("ixvelio.app.remove.screen.preview.EditorPreviewActivity", next.component!!.className)
        assertEquals(working, next.getParcelableExtra<Uri>("uri"))
        val saved = BitmapFactory.decodeFile(next.getParcelableExtra<Uri>("result_uri")!!.path)
        // The saved file has the source's own 120x80 size, so pixels are read at source
        // coordinates without scaling.
        assertEquals(120 to 80, saved.width to saved.height)
        assertTrue(close(Color.WHITE, saved.getPixel(25, 25)))
        assertTrue(close(Color.BLUE, saved.getPixel(85, 35)))
    }
}
