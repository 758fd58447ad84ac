/*
 * Runs remove text and then remove wire inside the editor preview against a local test server. A
 * 120x80 white photo with black strokes and a faint grey line is prepared by ImageProcessor for
 * remove_text. The working file opens in the preview while the network is reported as having
 * internet. Each tool is tapped in the all-tools list. Remove runs once its scan has finished, and
 * every pass must produce a new editingUri whose pixels show that the strokes, and then the line,
 * were erased. The wire tool needs a confirm dialog before it scans.
 */
package ixvelio.app.remove.screen.preview

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.media.editor.BitmapLoader
import editor.state.Success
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

/** Remove text inside the editor preview, against the backend stand-in on base_endpoint. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveTextWireTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server is created with each test instance and stopped in tearDown, together with Koin.
     */
    private val server = standInServerOnBaseEndpoint()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun theScannedTextThenTheConfirmedWireScanAreRemovedIntoTheEditedImage() {
        // A white photo with a line of "text" (black strokes 6 px thick), prepared by the picker for remove_text.
        val photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            // Eight strokes start at x = 20, 30, …, 90. Each is 6 px wide and spans y from 34 to
            // 45.
            for (x in 20 until 100 step 10) for (dx in 0 until 6) for (y in 34 until 46) setPixel(x + dx, y, Color.BLACK)
            // A wire: a 3-px grey line across the lower part, too faint to count as text.
            for (x in 0 until 120) for (y in 64..66) setPixel(x, y, Color.rgb(170, 170, 170))
        }
        val picked = File(app.cacheDir, "text.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val processor = ImageProcessor(BitmapLoader(app))
        // Processing must reach Success. Its inputUri is the working file the preview opens.
        processor.process(Uri.fromFile(picked), "remove_text")
        waitFor { processor.progressFlow.value is Success }
        val working = (processor.progressFlow.value as Success).inputUri
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Gives the active network the INTERNET capability, so the preview treats the device as
        // online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })

        // As EditorPreviewLauncher opens it for remove_text; the user taps the tool in the menu.
        val intent = Intent().putExtra("uri", working).putExtra("service", "remove_text").putExtra("ARG_IS_SAMPLE_IMAGE", false)
        val activity = Robolectric.buildActivity(EditorPreviewActivity::class.java, intent).setup().get()
        val menu = activity.getBinding().menuView
        // Waits until the loaded service list contains remove_text, because tapTool looks tools up
        // by their index in that list.
        waitFor { menu.controller.services.any { it.id == "remove_text" } }
        val list = menu.allToolsList as androidx.recyclerview.widget.RecyclerView
        // Lays the list out 4000 px wide, so every tool's item has a view holder that can be
        // tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 4000, 300)
        fun tapTool(id: String) =
            (list.findViewHolderForAdapterPosition(menu.controller.services.indexOfFirst { it.id == id })!!.itemView as ViewGroup).getChildAt(0).performClick()
        tapTool("remove_text")

        val remove = activity.getBinding().removeButton
        waitFor { remove.visibility == View.VISIBLE }
        remove.performClick()
        val viewModel = activity.getViewModel()
        // A new editingUri means the removal result has replaced the working image.
        waitFor { viewModel.uiState.value.editingUri != working }
        val edited = BitmapFactory.decodeFile(viewModel.uiState.value.editingUri.path)
        // The removal keeps the photo's size of 120 by 80.
        assertEquals(120 to 80, edited.width to edited.height)
        // Every pixel of the stroke area must now be light, with red above 200.
        for (x in 20 until 100) for (y in 34 until 46) assertTrue("x=$x y=$y", Color.red(edited.getPixel(x, y)) > 200)

        // The wire tool asks first; confirming scans the edited image, and remove erases the wire.
        val afterText = viewModel.uiState.value.editingUri
        // Taps remove_wire only after the text pass, so its scan runs on the edited image.
        tapTool("remove_wire")
        waitFor { activity.supportFragmentManager.fragments.any { it is app.popup.ConfirmDialogFragment && it.view != null } }
        activity.supportFragmentManager.fragments.first { it is app.popup.ConfirmDialogFragment }.requireView()
            .findViewById<View>(ixvelio.app.remove.R.id.btn_positive)!!.performClick()
        // Remove is pressed only once the button shows and the wire scan state is ScannedState.
        waitFor { remove.visibility == View.VISIBLE && viewModel.previewState.value.wireEraseState is app.editorpreview.ScannedState }
        remove.performClick()
        waitFor { viewModel.uiState.value.editingUri != afterText }
        val wireless = BitmapFactory.decodeFile(viewModel.uiState.value.editingUri.path)
        // In the image after the text pass, the grey line (red 170) is still present below 225.
        // This makes the check that follows a real change.
        assertTrue(Color.red(edited.getPixel(60, 65)) < 225)
        // Checks x from 10 to 109 across the three line rows. Each pixel must be nearly white,
        // with red above 240.
        for (x in 10 until 110) for (y in 64..66) assertTrue("x=$x y=$y", Color.red(wireless.getPixel(x, y)) > 240)
    }
}
