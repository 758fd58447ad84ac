package ixvelio.app.remove.melvovan.screen.editor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.template.dialog.CustomSizeDialogFragment
import com.google.firebase.FirebaseApp
import editor.EditorViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Background
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextDialogFragment
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.AdjustType
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import java.io.File
import jp.co.cyberagent.android.gpuimage.ShadowGPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer

/** The layer editor as the editor preview opens it, against the stand-in server on base_endpoint's port. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayerEditorTest {
    private lateinit var server: StandInServer
    private lateinit var activity: LayerEditorActivity

    @Before
    fun setUp() {
        server = StandInServer.start(8080)
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    private fun png(name: String, bitmap: Bitmap): Uri {
        val file = File(activityContext().cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun activityContext() = org.robolectric.RuntimeEnvironment.getApplication()

    /** Idles the main thread until [done] holds (at most 10 s). */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    /** Opens a red 600x400 template with a cut-out: a blue photo whose mask keeps its left half. */
    private fun open(): EditorViewModel {
        val photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val mask = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply {
            for (y in 0 until 200) for (x in 0 until 100) setPixel(x, y, Color.WHITE)
        }
        val template = Template(
            "t1", "Red", aspectRatio = AspectRatio(600, 400), background = Background(color = "#ff0000"),
            removedImageData = RemovedImageData(png("photo.png", photo), png("mask.png", mask)),
        )
        activity = Robolectric.buildActivity(
            LayerEditorActivity::class.java, LayerEditorActivity.newIntent(activityContext(), template, false, false)
        ).setup().get()
        val viewModel = activity.viewModel
        waitFor { viewModel.layers.value.size == 2 }
        return viewModel
    }

    private fun RecyclerView.clickItem(position: Int) {
        waitFor {
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 1000)
            findViewHolderForAdapterPosition(position) != null
        }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun templateOpensWithItsBackgroundAndTheCutOutOnTopAndSavesTheComposition() {
        val viewModel = open()
        val cutOut = viewModel.layers.value[1] as EditorMenuImageItem
        val cut = BitmapFactory.decodeFile(cutOut.uri.path)
        assertEquals(255, Color.alpha(cut.getPixel(50, 100)))
        assertEquals(0, Color.alpha(cut.getPixel(150, 100)))

        activity.binding.tvSave.performClick()
        waitFor { activity.isFinishing }
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = BitmapFactory.decodeFile(result.data!!.path)
        assertEquals(600, saved.width)
        assertEquals(400, saved.height)
        assertEquals(Color.RED, saved.getPixel(10, 10))
        // The cut-out is centred at 80% of the height: its kept left half is blue, the rest shows the red.
        assertEquals(Color.BLUE, saved.getPixel(270, 200))
        assertEquals(Color.RED, saved.getPixel(330, 200))
    }

    @Test
    fun graphicFromTheServersGraphicsListGoesOnTheCanvas() {
        val viewModel = open()
        activity.binding.mainMenu.insertCallback!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rcv_list)!!
        list.clickItem(0)
        waitFor { viewModel.layers.value.size == 3 }
        val graphic = viewModel.layers.value.last() as EditorMenuImageItem
        assertTrue(graphic.uri.toString(), graphic.uri.toString().startsWith("http://localhost:8080/files/graphics/"))
    }
}
