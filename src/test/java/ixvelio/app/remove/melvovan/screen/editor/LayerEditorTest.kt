/*
 * Opens LayerEditorActivity on a template carrying a cut-out and checks one editing path per test:
 * saving, a server template, graphics, stock and gallery photos, dragging, adjusting and locking,
 * text, and custom size. open() builds the activity, stores it in the activity field, waits for
 * the background and cut-out layers to finish loading, and then moves the clock past the debounce.
 * tap, clickItem and png depend on that state, so every test calls open() first. A new server is
 * started before each test; after it, Koin, the server and FirebaseApp's instances are cleared.
 */
package ixvelio.app.remove.melvovan.screen.editor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.view.inputmethod.EditorInfo
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockFragment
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
import ixvelio.app.remove.screen.video.picker.FakeMediaStore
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
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import stubs.server.StandInServer
import endpoints.Endpoints
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import prefs.PreferenceStore
import testing.waitFor

/** The layer editor as the editor preview opens it, against the stand-in server on base_endpoint's port. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayerEditorTest {
    private lateinit var server: StandInServer
    /**
     * Assigned only by open(); tap() before open() throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: LayerEditorActivity

    @Before
    fun setUp() {
        server = standInServerOnBaseEndpoint()
    }

    @After
    fun tearDown() {
        stopKoin()
        if (::server.isInitialized) server.stop()
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * Writes the bitmap as a PNG in the app's cache folder and returns its file Uri; a second call
     * with the same name overwrites the file.
     */
    private fun png(name: String, bitmap: Bitmap): Uri {
        val file = File(activityContext().cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Returns Robolectric's Application.
     */
    private fun activityContext() = org.robolectric.RuntimeEnvironment.getApplication()

    /** Opens a red 600x400 template with a cut-out: a blue photo whose mask keeps its left half. */
    private fun open(served: Template? = null): EditorViewModel {
        val photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // A new ARGB_8888 bitmap is all transparent, so filling columns 0 to 99 white leaves the
        // right half, x 100 to 199, at alpha 0.
        val mask = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply {
            for (y in 0 until 200) for (x in 0 until 100) setPixel(x, y, Color.WHITE)
        }
        val cutOut = RemovedImageData(png("photo.png", photo), png("mask.png", mask))
        // A server template keeps its own ratio and background but gets the local cut-out; without
        // one, the template is red, 600x400.
        val template = served?.copy(removedImageData = cutOut) ?: Template(
            "t1", "Red", aspectRatio = AspectRatio(600, 400), background = Background(color = "#ff0000"), removedImageData = cutOut,
        )
        activity = Robolectric.buildActivity(
            LayerEditorActivity::class.java, LayerEditorActivity.newIntent(activityContext(), template, false, false)
        ).setup().get()
        val viewModel = activity.viewModel
        // Two layers means the background at index 0 and the cut-out at index 1, each drawn into
        // its own layer view.
        waitFor { viewModel.layers.value.size == 2 && activity.binding.layerLayout.layerViews.all { it.bitmap != null } }
        // Debounced buttons take taps from 600 ms after the clock's start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        return viewModel
    }

    /** Taps a button of the main menu, as shown on the screen. */
    private fun tap(id: Int) {
        val button = activity.binding.mainMenu.findViewById<View>(id)!!
        // Fails the test if the button exists but is hidden in the menu currently shown.
        assertTrue(button.isShown)
        button.performClick()
    }

    /**
     * Lays the list out at 1000x1000 until the row is bound, then taps that row's view.
     */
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
        // (50, 100) lies in the mask's white left half and (150, 100) in its transparent right
        // half.
        assertEquals(255, Color.alpha(cut.getPixel(50, 100)))
        assertEquals(0, Color.alpha(cut.getPixel(150, 100)))

        // Registers FakeMediaStore under MediaStore's authority, so the saved image goes into it
        // and can be read back through the content resolver.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        activity.binding.tvSave.performClick()
        // The activity finishes once the save has set its result.
        waitFor { activity.isFinishing }
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = activity.contentResolver.openInputStream(result.data!!)!!.use(BitmapFactory::decodeStream)
        assertEquals(600, saved.width)
        assertEquals(400, saved.height)
        // The corner lies outside the cut-out and shows the template's #ff0000 background.
        assertEquals(Color.RED, saved.getPixel(10, 10))
        // The cut-out is centred at 80% of the height: its kept left half is blue, the rest shows the red.
        assertEquals(Color.BLUE, saved.getPixel(270, 200))
        assertEquals(Color.RED, saved.getPixel(330, 200))
    }

    @Test
    fun templateOfTheServersCategoriesOpensOnItsPictureAtItsSize() {
        val store = GlobalContext.get().get<PreferenceStore>()
        // Asks the running server for page 0 of the categories, 10 per page, through the same
        // store the app uses.
        val page = runBlocking { store.getCategories(Endpoints.baseUrl() + "api/templates/v1/categories?page=0&page_size=10") }
        // The cast fails the test if the request did not succeed; the first template of the first
        // category is used.
        val served = (page as CustomResult.Success).data.data!!.first().templates!!.first()
        val viewModel = open(served)
        assertEquals(served.aspectRatio, viewModel.canvas.value)
        // Guards against the equality above passing on an empty ratio.
        assertTrue(served.aspectRatio.width > 0)
        assertEquals(served.background.image.path, (viewModel.layers.value.first() as EditorMenuBackgroundItem).uri.toString())
    }

    @Test
    fun graphicFromTheServersGraphicsListGoesOnTheCanvas() {
        val viewModel = open()
        // The insert panel opens on its first tab, whose rcv_list lists the server's graphics.
        tap(R.id.menu_insert)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rcv_list)!!
        list.clickItem(0)
        waitFor { viewModel.layers.value.size == 3 }
        val graphic = viewModel.layers.value.last() as EditorMenuImageItem
        // The Uri is passed as the failure message so a wrong source shows in the report.
        assertTrue(graphic.uri.toString(), graphic.uri.toString().startsWith("http://localhost:8080/files/graphics/"))
    }

    @Test
    fun proGraphicAsksAFreeUserForPremiumFirst() {
        val viewModel = open()
        // The pro graphic is posted straight to insertEvent, skipping the list.
        activity.insertViewModel.insertEvent.post(ImageGraphicShape("pro", 10, "Pro", 10, "http://localhost:8080/files/x.png", requirePro = true))
        shadowOf(Looper.getMainLooper()).idle()
        // Still only the background and the cut-out: nothing was added.
        assertEquals(2, viewModel.layers.value.size)
        assertEquals("ixvelio.app.remove.screen.premium.PremiumPlanActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun stockPhotosOfACollectionAndOfASearchGoOnTheCanvas() {
        val viewModel = open()
        tap(R.id.menu_insert)
        shadowOf(Looper.getMainLooper()).idle()
        // Tab 1 is the stock tab; tapping the first collection fills rcv_photos with its photos.
        activity.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<RecyclerView>(R.id.rcv_collections)!!.clickItem(0)
        val photos = activity.findViewById<RecyclerView>(R.id.rcv_photos)!!
        photos.clickItem(0)
        waitFor { viewModel.layers.value.size == 3 }
        assertTrue((viewModel.layers.value.last() as EditorMenuImageItem).uri.toString().contains("/stock/city/"))

        tap(R.id.menu_insert)
        val search = activity.findViewById<EditText>(R.id.edt_search)!!
        // Starting the search through the IME action runs the same path as the keyboard's search
        // key.
        search.setText("salad")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val stock = activity.supportFragmentManager.findFragmentById(R.id.panel_container)!!
            .childFragmentManager.findFragmentByTag("STOCK") as StockFragment
        // Waits until the search results have replaced the collection's photos, so the tap below
        // does not pick up the old city photo.
        waitFor { stock.photoController.items.firstOrNull()?.url.orEmpty().contains("/stock/food/salad") }
        photos.clickItem(0)
        waitFor { viewModel.layers.value.size == 4 }
        assertTrue((viewModel.layers.value.last() as EditorMenuImageItem).uri.toString().contains("/stock/food/salad"))
    }

    @Test
    fun galleryPhotoGoesOnTheCanvas() {
        val viewModel = open()
        tap(R.id.menu_insert)
        shadowOf(Looper.getMainLooper()).idle()
        // Tab 2 holds the gallery button, which asks the system for content.
        activity.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btn_gallery)!!.performClick()
        val picked = png("picked.png", Bitmap.createBitmap(50, 80, Bitmap.Config.ARGB_8888))
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Feeds the picked file back as the GET_CONTENT result, standing in for the picker.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        waitFor { viewModel.layers.value.size == 3 }
        assertEquals(picked, (viewModel.layers.value.last() as EditorMenuImageItem).uri)
    }

    @Test
    fun draggedLayerMovesItsAdjustmentDrivesItsFilterAndALockedOneStays() {
        val viewModel = open()
        val layout = activity.binding.layerLayout
        val cutOut = viewModel.layers.value[1]
        // transformInfo keeps the centre as fractions of the layout, so it is scaled to pixels for
        // the touch.
        val x = cutOut.transformInfo.centerX * layout.width
        val y = cutOut.transformInfo.centerY * layout.height
        val time = SystemClock.uptimeMillis()
        // The touch starts 10 px left of the centre, still on the cut-out, and moves a quarter of
        // the width to the right: the centre goes from 0.5 to 0.75.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x - 10, y, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x - 10 + layout.width / 4f, y, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x - 10 + layout.width / 4f, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0.75f, viewModel.layers.value[1].transformInfo.centerX, 0.01f)
        // Touching the layer also selects it.
        assertEquals(cutOut.id, viewModel.selectedId.value)

        tap(R.id.menu_adjust)
        assertTrue(activity.binding.adjustMenu.isShown)
        // Calls the menu's callback directly with progress 80 instead of moving a slider.
        activity.binding.adjustMenu.onAdjust!!.invoke(AdjustType.BRIGHTNESS, 80)
        shadowOf(Looper.getMainLooper()).idle()
        val adjust = viewModel.layers.value[1].adjusts.single()
        assertEquals(AdjustType.BRIGHTNESS, adjust.type)
        // The brightness reaches GPUImage as a group holding one brightness filter; mapping 80 of
        // 0..100 onto -1..1 gives -1 + 2 × 80 / 100 = 0.6.
        val brightness = (ShadowGPUImage.lastFilter as GPUImageFilterGroup).filters.single() as GPUImageBrightnessFilter
        // Progress 80 of the -1..1 range.
        assertEquals(0.6f, GPUImageBrightnessFilter::class.java.getDeclaredField("brightness").apply { isAccessible = true }.getFloat(brightness), 0.001f)

        // Locked in the layer list, the layer no longer moves.
        val rows = activity.binding.layerMenu.binding.recyclerView
        // Row 0 of the layer list is the cut-out, as the isLocked check on layers[1] confirms.
        rows.clickItem(0)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.lock_icon)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.layers.value[1].isLocked)
        // Starts from the moved centre, 0.75 of the width; unlocked, a quarter-width drag left
        // would bring it back to 0.5.
        val x2 = viewModel.layers.value[1].transformInfo.centerX * layout.width
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_DOWN, x2, y, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_MOVE, x2 - layout.width / 4f, y, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x2 - layout.width / 4f, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0.75f, viewModel.layers.value[1].transformInfo.centerX, 0.01f)
    }

    @Test
    fun textOfTheAddTextDialogGoesOnTheCanvas() {
        val viewModel = open()
        tap(R.id.menu_text)
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is found by its RESULT_KEY, which doubles as its fragment tag.
        val dialog = activity.supportFragmentManager.findFragmentByTag(AddTextDialogFragment.RESULT_KEY) as AddTextDialogFragment
        val field = dialog.requireView().findViewById<EditText>(R.id.edt_text)!!
        field.setText("Hello")
        dialog.requireView().findViewById<View>(R.id.tv_done)!!.performClick()
        waitFor { viewModel.layers.value.size == 3 }
        assertEquals("Hello", (viewModel.layers.value.last() as EditorMenuTextItem).textItem.text)
    }

    @Test
    fun customSizeTakesSidesFrom100To4032AndResizesTheCanvas() {
        val viewModel = open()
        tap(R.id.menu_resize)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("CustomSizeDialogFragment") as CustomSizeDialogFragment
        val view = dialog.requireView()
        val width = view.findViewById<EditText>(R.id.w_edt)!!
        val height = view.findViewById<EditText>(R.id.h_edt)!!
        val apply = view.findViewById<View>(R.id.tv_apply)!!
        height.setText("600")
        // Both ends, 100 and 4032, are accepted; 99, 4033 and a negative width disable apply. The
        // list ends on 1200, the width that is applied.
        for ((text, valid) in listOf("99" to false, "4033" to false, "-100" to false, "100" to true, "4032" to true, "1200" to true)) {
            width.setText(text)
            assertEquals(text, valid, apply.isEnabled)
        }
        apply.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // 1200 by 600 is the 2:1 canvas; the background layer takes the same width and height.
        assertEquals(AspectRatio(1200, 600), viewModel.canvas.value)
        val background = viewModel.layers.value.first().transformInfo
        assertEquals(1200f, background.imageWidth)
        assertEquals(600, background.aspectHeight)
        // The colour background is made again in the canvas's new 2:1 shape.
        waitFor { activity.binding.layerLayout.layerViews.first().bitmap?.height == 50 }
    }
}
