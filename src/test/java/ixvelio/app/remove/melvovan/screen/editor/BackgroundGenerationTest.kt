/*
 * Drives BackgroundGenerationActivity for a 600:400 template whose cut-out is a blue photo under
 * an all-white mask. A new server is started before each test and stopped after it. The single
 * test follows one session: it waits until every generated background has an image file, then
 * checks the canvas ratio and the centre colour. It then checks the resize sheet, premium prompts
 * for a free user, and applying a free style, which opens LayerEditorActivity with an enlarged
 * background. Finally, with the server stopped and the user premium, "generate more" must grow the
 * pending total.
 */
package ixvelio.app.remove.melvovan.screen.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Background
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationActivity
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundResizeBottomSheet
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.update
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import stubs.server.StandInServer
import testing.waitFor
import user.UserPreferences

/** Background generation against the stand-in server on base_endpoint's port. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundGenerationTest {
    /**
     * Set in setUp; tearDown checks it was assigned in case starting the server threw.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = standInServerOnBaseEndpoint()
    }

    @After
    fun tearDown() {
        // Koin is stopped and FirebaseApp's instances are cleared, so the next test's Application
        // starts without either still registered.
        stopKoin()
        if (::server.isInitialized) server.stop()
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * Writes the bitmap as a PNG in the app's cache folder and returns its file Uri; a second call
     * with the same name overwrites the file.
     */
    private fun png(name: String, bitmap: Bitmap): Uri {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun backgroundsAreMadeAroundTheCutOutAndTheAppliedOneOpensInTheLayerEditor() {
        val photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // An all-white mask keeps the whole photo, so the cut-out is solid blue.
        val mask = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // The 600:400 ratio is the 1.5 checked below and the "600:400" the resize sheet must list
        // first.
        val template = Template(
            "t1", "Red", aspectRatio = AspectRatio(600, 400),
            removedImageData = RemovedImageData(png("photo.png", photo), png("mask.png", mask)),
        )
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            BackgroundGenerationActivity::class.java, BackgroundGenerationActivity.newIntent(app, template)
        ).setup().get()
        val viewModel = activity.viewModel
        // Waits until every item, not just the first, has a generated image path.
        waitFor { viewModel.currentItems()?.let { items -> items.all { it.background.image.path != null } } == true }
        val generated = viewModel.currentItems()!!.first()
        val image = BitmapFactory.decodeFile(generated.background.image.path)
        // The canvas keeps the 3:2 ratio, with the cut-out in its middle.
        assertEquals(1.5f, image.width.toFloat() / image.height, 0.02f)
        val middle = image.getPixel(image.width / 2, image.height / 2)
        // The cut-out covers the middle, so that pixel must be nearly pure blue.
        assertTrue(Color.blue(middle) > 240 && Color.red(middle) < 16 && Color.green(middle) < 16)

        // The resize sheet offers the canvas's own ratio first, picked; choosing it keeps the canvas.
        activity.binding.tvResize.performClick()
        // Drains the main looper so the bottom sheet's fragment is added and its view exists.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.last() as BackgroundResizeBottomSheet
        val ratios = sheet.requireView().findViewById<RecyclerView>(R.id.rcv_options)!!
        // Nothing lays the sheet's list out here, and findViewHolderForAdapterPosition returns
        // null for unbound positions, so it is measured and laid out by hand.
        ratios.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        ratios.layout(0, 0, 1000, 400)
        val original = ratios.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        // Each option's text ends with a line break and the ratio, so the first option must be the
        // template's own 600:400.
        assertTrue(original.text.endsWith("\n600:400"))
        original.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AspectRatio(600, 400), viewModel.aspectRatio)

        // "Generate more" asks a free user for premium.
        activity.binding.generateMore.performClick()
        val premium = "ixvelio.app.remove.screen.premium.PremiumPlanActivity"
        // nextStartedActivity removes the intent it returns, so the later check sees only the next
        // start.
        assertEquals(premium, shadowOf(app).nextStartedActivity.component?.className)

        // A pro style shows its badge and, tapped, asks a free user for premium instead of applying.
        viewModel.allItems.update { list -> list.mapIndexed { i, item -> if (i == 1) item.copy(requiredPro = true) else item } }
        // Moves the shadow clock one second ahead, as LayerEditorTest's open() does before its
        // debounced taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val list = activity.binding.rcvTemplates
        // Re-measures and lays out the list on every check, so rows for changed items get bound.
        // ready lets a caller wait for a bound row to reach a state, such as its pro badge being
        // shown.
        fun cell(position: Int, ready: (View) -> Boolean = { true }): View {
            waitFor {
                list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1000, 2000)
                list.findViewHolderForAdapterPosition(position)?.itemView?.let(ready) == true
            }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        cell(1) { it.findViewById<View>(R.id.icon_pro)!!.isShown }
        assertFalse(cell(0).findViewById<View>(R.id.icon_pro)!!.isShown)
        // The fragment count is kept so the later check can prove that tapping the pro style added
        // no dialog.
        val fragments = activity.supportFragmentManager.fragments.size
        cell(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(premium, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals(fragments, activity.supportFragmentManager.fragments.size)

        // Tapping the free item 0 adds a confirm fragment, whose btn_try_now applies the style.
        cell(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = activity.supportFragmentManager.fragments.last()
        confirm.requireView().findViewById<View>(R.id.btn_try_now)!!.performClick()
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val editor = shadowOf(app).nextStartedActivity
        assertEquals(LayerEditorActivity::class.java.name, editor.component?.className)
        val applied = editor.getParcelableExtra(LayerEditorActivity.EXTRA_TEMPLATE, Template::class.java)!!
        // The background path is stored as a Uri string, so it is parsed to get the file path.
        val enhanced = BitmapFactory.decodeFile(Uri.parse(applied.background.image.path).path)
        // Enhancing enlarges the generated background.
        assertTrue(enhanced.width > image.width)
        // Applying a style passes the cut-out's data through unchanged.
        assertEquals(template.removedImageData, applied.removedImageData)

        // For a premium user "generate more" shows the next styles' backgrounds as pending at once.
        server.stop()
        UserPreferences.setPremium(true)
        // Appends four copies of item 0 with ids more0 to more3 and a background holding only a
        // prompt, with no image yet.
        viewModel.allItems.update { list -> list + List(4) { list[0].copy(id = "more$it", background = Background(prompt = "more")) } }
        // The first number stays at 2 while the second rises from 4 to 6 after the tap.
        waitFor { activity.binding.progressText.text == "2/4" }
        activity.binding.generateMore.performClick()
        waitFor { activity.binding.progressText.text == "2/6" }
    }
}
