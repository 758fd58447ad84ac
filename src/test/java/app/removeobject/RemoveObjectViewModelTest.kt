/*
 * Runs RemoveObjectViewModel end to end on real bitmaps, answering BackendService through a Proxy
 * built in the test. Its scan flood-fills each connected region that differs from the background
 * and returns that region's bounding box. Its erase paints every pixel under the mask's
 * non-transparent pixels with the (0,0) colour and stores the result under a new session id.
 * scannedViewModel saves a 60x40 white photo with a red and a blue square, goes online and waits
 * for the scan. The tests then erase by object id, or by brush, lasso and restore strokes, and
 * compare pixel colours.
 */
package app.removeobject

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import app.media.editor.BitmapLoader
import app.media.editor.ExportContext
import app.media.editor.ImageScaler
import app.media.editor.ObjectHistory
import editor.state.ExportDone
import imaging.BitmapUtils
import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.network.model.EraseObjectRequest
import ixvelio.app.remove.network.model.EraseObjectResponse
import ixvelio.app.remove.network.model.ScanObjectResponse
import ixvelio.app.remove.repository.SubscriptionRepository
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import android.view.MotionEvent
import android.view.View
import ixvelio.app.remove.screen.editor.brushview.IxveLioPadView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import prefs.BackendService
import prefs.PreferenceStore

/**
 * Native graphics mode makes drawRect, compress and getPixel act on real pixels, which every
 * colour check depends on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveObjectViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    /** The backend: boxes of the non-white regions; erase paints the masked pixels with the background. */
    private fun backend(): PreferenceStore {
        // Session images by id. Erase reads the session named in the request and stores its result
        // under a new id.
        val sessions = HashMap<String, Bitmap>()
        // Only scanObjectWithLocale and eraseObjects are answered; any other backend call throws
        // and fails the test.
        val api = Proxy.newProxyInstance(BackendService::class.java.classLoader, arrayOf(BackendService::class.java)) { _, method, args ->
            when (method.name) {
                "scanObjectWithLocale" -> {
                    // args[2] is the image path. Each scan stores the loaded photo as s0,
                    // replacing any earlier s0.
                    val image = BitmapUtils.loadBitmap(app, args[2] as String)!!
                    sessions["s0"] = image
                    val boxes = regions(image)
                    ScanObjectResponse("s0", boxes.mapIndexed { i, b -> DetectObjectModel("$i", "object", b) }, listOf("0"))
                }
                "eraseObjects" -> {
                    val request = args[0] as EraseObjectRequest
                    // The mutable ARGB_8888 copy keeps the stored session image unchanged.
                    val image = sessions.getValue(request.sessionId!!).copy(Bitmap.Config.ARGB_8888, true)
                    val mask = BitmapUtils.loadBitmap(app, request.masks.single())!!
                    for (x in 0 until image.width) for (y in 0 until image.height) {
                        // Every pixel with nonzero mask alpha takes the (0,0) colour, which is
                        // white in these photos.
                        if (Color.alpha(mask.getPixel(x, y)) > 0) image.setPixel(x, y, image.getPixel(0, 0))
                    }
                    // The id follows the map size: after s0 the first erase stores s1, and the
                    // next one s2.
                    val id = "s${sessions.size}"
                    sessions[id] = image
                    EraseObjectResponse(EraseObjectResponse.EditedImage(BitmapUtils.toBase64(image), request.masks.single(), id), id, id)
                }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as BackendService
        return PreferenceStore(api)
    }

    /**
     * Colours count as different when any channel differs by more than 60. White against red gives
     * 255 on green and blue, so they differ; small shifts stay equal.
     */
    private fun differs(a: Int, b: Int) =
        maxOf(Math.abs(Color.red(a) - Color.red(b)), Math.abs(Color.green(a) - Color.green(b)), Math.abs(Color.blue(a) - Color.blue(b))) > 60

    /**
     * Walks column by column. Each unseen pixel that differs from the (0,0) background starts a
     * breadth-first fill over its four neighbours and grows a box [left, top, right, bottom), with
     * right and bottom exclusive. `seen` holds y*width+x, so a pixel joins at most one region. The
     * red rect drawn at 5..15 gives [5,5,15,15] and the blue one gives [35,10,50,25].
     */
    private fun regions(image: Bitmap): List<FloatArray> {
        val background = image.getPixel(0, 0)
        val seen = HashSet<Int>()
        val boxes = ArrayList<FloatArray>()
        for (x in 0 until image.width) for (y in 0 until image.height) {
            if (!differs(image.getPixel(x, y), background) || !seen.add(y * image.width + x)) continue
            val box = floatArrayOf(x.toFloat(), y.toFloat(), x + 1f, y + 1f)
            val queue = ArrayDeque(listOf(x to y))
            while (queue.isNotEmpty()) {
                val (px, py) = queue.removeFirst()
                box[0] = minOf(box[0], px.toFloat()); box[1] = minOf(box[1], py.toFloat())
                box[2] = maxOf(box[2], px + 1f); box[3] = maxOf(box[3], py + 1f)
                for ((nx, ny) in listOf(px + 1 to py, px - 1 to py, px to py + 1, px to py - 1)) {
                    if (nx in 0 until image.width && ny in 0 until image.height && differs(image.getPixel(nx, ny), background) &&
                        seen.add(ny * image.width + nx)) queue.add(nx to ny)
                }
            }
            boxes.add(box)
        }
        return boxes
    }

    /**
     * Up to 200 rounds of idling the main looper and sleeping 20 ms, about 4 s in all, so
     * background coroutines can advance between checks.
     */
    private fun await(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** A view model over a white photo with a red and a blue square, scanned by the backend. */
    private fun scannedViewModel(): RemoveObjectViewModel {
        // Without internet capability the view model would not reach the backend.
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        )
        val loader = BitmapLoader(app)
        val photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            Canvas(this).apply {
                drawRect(5f, 5f, 15f, 15f, android.graphics.Paint().apply { color = Color.RED })
                drawRect(35f, 10f, 50f, 25f, android.graphics.Paint().apply { color = Color.BLUE })
            }
        }
        // The working image path and the original path get the same lossless PNG.
        for (path in listOf(BitmapLoader.getImagePath(), BitmapLoader.getOriginalPath())) loader.saveBitmap(photo, path, Bitmap.CompressFormat.PNG)
        val api = backend()
        val vm = RemoveObjectViewModel(
            loader, SubscriptionRepository(app, api, androidx.room.Room.inMemoryDatabaseBuilder(app, ixvelio.app.remove.repository.room.IxveLioDatabase::class.java).build()),
            app, api, ExportContext(app, api, loader), ImageScaler(loader), ObjectHistory()
        )

        // The test calls no scan; it waits until the objects from the backend's boxes are filled
        // in.
        await { vm.uiState5.value.objects != null }
        return vm
    }

    @Test
    fun scanEraseUndoRedoAndSaveChangeOnlyTheChosenObject() {
        val vm = scannedViewModel()
        val objects = vm.uiState5.value.objects!!
        // Left edges 5 and 35 identify the red and blue squares. The list is sorted because region
        // order is not checked.
        assertEquals(listOf(5f, 35f), objects.map { it.box[0] }.sorted())
        val red = objects.first { it.box[0] == 5f }

        // Erases by object id alone, with no brush or restore mask.
        vm.removeSelectedObjects(listOf(red.id), listOf("object"), null, null, false, false)
        await { vm.undoHistory.canUndo() && !vm.uiState5.value.isLoading }
        // (10,10) lies in the red square and is now white; (40,15) in the blue square stays blue.
        assertFalse(differs(Color.WHITE, vm.bitmapFlow.value!!.getPixel(10, 10)))
        assertFalse(differs(Color.BLUE, vm.bitmapFlow.value!!.getPixel(40, 15)))

        // undoLastEdit and sessionResultCoroutine are suspend functions, so they run under
        // runBlocking. The undo must bring back exact red at (10,10).
        runBlocking { undoLastEdit(vm) }
        await { vm.bitmapFlow.value!!.getPixel(10, 10) == Color.RED }
        assertFalse(vm.undoHistory.canUndo())
        assertTrue(vm.uiState5.value.canRedo)

        // Called after the undo, this erases the red square again and makes undo possible again.
        runBlocking { sessionResultCoroutine(vm) }
        await { !differs(Color.WHITE, vm.bitmapFlow.value!!.getPixel(10, 10)) }
        assertTrue(vm.uiState5.value.canUndo)

        vm.export()
        await { vm.uiEventState.value is ExportDone }
        // ExportDone carries a file uri, which is decoded to check the saved pixels.
        val saved = BitmapFactory.decodeFile(File((vm.uiEventState.value as ExportDone).uri.path!!).path)
        // The red object is gone; the blue one and the background are as they were.
        assertFalse(differs(Color.WHITE, saved.getPixel(10, 10)))
        assertFalse(differs(Color.BLUE, saved.getPixel(42, 17)))
        assertFalse(differs(Color.WHITE, saved.getPixel(30, 35)))
    }

    /**
     * The first point is sent as DOWN, the last as UP and the rest as MOVE, 10 ms apart; a
     * two-point stroke has no MOVE.
     */
    private fun stroke(view: android.view.View, vararg points: Pair<Float, Float>) {
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10L, action, x, y, 0))
        }
    }

    @Test
    fun brushAndLassoMarksAreErasedLessTheRestoredArea() {
        val vm = scannedViewModel()
        // The pad shows the 60x40 photo at twice its size.
        val pad = IxveLioPadView(app).apply {
            measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY))
            layout(0, 0, 120, 80)
            setImageBitmap(vm.bitmapFlow.value!!)
        }
        val drawing = pad.binding.drawingView.apply { drawingEnabled = true }
        pad.brushConfig.size = 12f
        // A 12 px brush along pad y=20 from x=10 to 30 maps to photo y=10, x=5..15, across the red
        // square.
        stroke(drawing, 10f to 20f, 30f to 20f)
        pad.brushConfig.lasso = true
        // The lasso rectangle 66..104 x 16..54 on the pad encloses photo x 33..52 and y 8..27,
        // which covers the blue square at 35..50 x 10..25.
        stroke(drawing, 66f to 16f, 104f to 16f, 104f to 54f, 66f to 54f)
        pad.brushConfig.lasso = false
        pad.brushConfig.size = 4f
        drawing.setRestoreMode(true)
        // A 4 px restore stroke along pad y=36, x=60..110 maps to photo y=18, x=30..55, crossing
        // the lassoed square.
        stroke(drawing, 60f to 36f, 110f to 36f)
        // Each stroke adds one undo entry: brush, lasso and restore.
        assertEquals(3, drawing.undoStack.size)

        // The selected ids and types, the brush marks and the restore mask all go into one erase.
        vm.removeSelectedObjects(pad.getSelectedIds(), pad.getSelectedObjectTypes(), pad.getBrushBitmap(), pad.getRestoreMaskBitmap(), false, false)
        await { vm.undoHistory.canUndo() && !vm.uiState5.value.isLoading }
        val edited = vm.bitmapFlow.value!!
        // (10,10) lies on the brush line and (42,12) inside the lasso, so both become white.
        // (42,18) lies on the restore line and stays blue. (30,35) is untouched background.
        assertFalse(differs(Color.WHITE, edited.getPixel(10, 10)))
        assertFalse(differs(Color.WHITE, edited.getPixel(42, 12)))
        assertFalse(differs(Color.BLUE, edited.getPixel(42, 18)))
        assertFalse(differs(Color.WHITE, edited.getPixel(30, 35)))
    }
}
