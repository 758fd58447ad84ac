/*
 * Builds EditorPreviewViewModel by hand over an in-memory Room database, an API from ApiFactory at
 * a chosen base URL and a picker host that does nothing, on small solid PNGs written to the cache
 * directory. The tests cover undo history, save size and watermark by plan, caching the server's
 * LUT list, rendering a LUT through GPUImage, and text and wire removal against StandInServer
 * under the daily limit. waitUntil idles the main looper and polls, so results of work finishing
 * off the main thread are seen.
 */
package app.editorpreview

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.fetch.StoreHolder
import app.media.editor.BitmapLoader
import app.media.editor.ExportContext
import app.media.editor.LocalRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.repository.room.IxveLioDatabase
import ixvelio.app.remove.screen.picker.ImageProcessorHost
import jp.co.cyberagent.android.gpuimage.ShadowGPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import network.ApiFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import store.SaveCounterStore
import stubs.server.StandInServer
import user.UserPreferences
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorPreviewViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = stopKoin()

    /**
     * Works only for file uris, which image() and the saved results both are.
     */
    private fun decode(uri: Uri): Bitmap = File(uri.path!!).inputStream().use(BitmapFactory::decodeStream)

    private fun image(width: Int, height: Int, color: Int): Uri {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        // The name comes from the size, so images of different sizes don't overwrite each other,
        // while a repeated size reuses the file.
        val file = File(app.cacheDir, "in_${width}x$height.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Each call builds a fresh view model; passing the same database lets a second one read what
     * the first cached.
     */
    private fun viewModel(
        uri: Uri,
        baseUrl: String = "http://localhost:1/",
        database: IxveLioDatabase = Room.inMemoryDatabaseBuilder(app, IxveLioDatabase::class.java).build(),
    ): EditorPreviewViewModel {
        // By default no server answers: the LUT list load fails as offline, the edits don't need it.
        val store = ApiFactory.create(baseUrl)
        val loader = BitmapLoader(app)
        val picker = object : ImageProcessorHost {
            override fun getProgressFlow() = MutableStateFlow(null)
            // Nothing is processed and no progress is reported.
            override fun process(uri: Uri, str: String) = Unit
            override fun reset() = Unit
        }
        return EditorPreviewViewModel(
            SavedStateHandle(mapOf("uri" to uri)), loader, SubscriptionRepository(app, store, database), app, store, UndoRedoStacks(),
            StoreHolder(store), ExportContext(app, store, loader), LocalRepository(store, database), picker
        )
    }

    private fun waitUntil(check: () -> Boolean) {
        // At most 300 rounds of at least 20 ms, about six seconds, before the test fails.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        fail("condition not reached")
    }

    /**
     * The LUT's URL is the file uri of a local gray 64 x 64 PNG.
     */
    private fun lut(id: String) = LUTItem(id, id, "Classic", null, image(64, 64, Color.GRAY).toString())

    @Test
    fun eachEditIsAnUndoStepAndClearsRedo() {
        val vm = viewModel(image(40, 20, Color.BLUE))
        vm.applyFilter(lut("warm"), 80f)
        // A fake redo entry, so the next edit can be seen to clear it.
        vm.historyStack.redoStack.push("an undone step")
        vm.applyFilter(lut("cold"), 50f)

        assertEquals(2, vm.historyStack.undoStack.size)
        assertTrue(vm.historyStack.redoStack.isEmpty())
        // The top of the undo stack is the last edit, tagged with the "filters" service.
        val last = vm.historyStack.undoStack.peek() as EditorAction
        assertEquals("cold", last.filterState.filterItem.id)
        assertEquals("filters", last.service)
        assertTrue(vm.toolbarState.value.isUndoAvailable)
        assertFalse(vm.toolbarState.value.isRedoAvailable)
    }

    @Test
    fun saveSizeAndWatermarkFollowThePlan() {
        // highDimension 100 caps the free save's width, and enableWaterMark marks free results.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("APP_CONFIG" to """{"enableWaterMark":true,"highDimension":100}"""))
        val input = image(400, 200, Color.BLUE)

        UserPreferences.setPremium(false)
        val free = viewModel(input)
        free.save()
        waitUntil { free.saveState.value.saveResult != null }
        val freeImage = decode(free.saveState.value.saveResult.fileUri)
        // The 400 x 200 input is saved 100 wide for a free user, while premium below keeps 400.
        assertEquals(100, freeImage.width)
        assertTrue(free.saveState.value.showSaveDonePopup)
        // The scanned region, x 60 to 99 and y 30 to 49, is the lower right of the 100 x 50
        // result; any reddish pixel there can only come from the watermark on pure blue.
        val corner = (60 until 100).flatMap { x -> (30 until 50).map { y -> freeImage.getPixel(x, y) } }
        assertTrue("watermark drawn", corner.any { Color.red(it) > 100 })

        UserPreferences.setPremium(true)
        val premium = viewModel(input)
        premium.save()
        waitUntil { premium.saveState.value.saveResult != null }
        val premiumImage = decode(premium.saveState.value.saveResult.fileUri)
        assertEquals(400, premiumImage.width)
        assertEquals(Color.BLUE, premiumImage.getPixel(390, 190))
        // Premium is set back because UserPreferences outlives the test.
        UserPreferences.setPremium(false)
    }

    @Test
    fun theServersLutListIsCachedForOfflineUse() {
        val server = StandInServer.start(0)
        val database = Room.inMemoryDatabaseBuilder(app, IxveLioDatabase::class.java).build()
        val input = image(40, 20, Color.BLUE)
        val served = try {
            val online = viewModel(input, server.baseUrl, database)
            val cached = { database.openHelper.readableDatabase.query("SELECT * FROM lutitem").use { it.count } }
            // hasLoaded together with at least one row in lutitem means the server's list arrived
            // and was stored.
            waitUntil { online.hasLoaded && cached() > 0 }
            online.editorState.value.lutItems
        } finally {
            // The server stops before the offline part, so later items can only come from the
            // database.
            server.stop()
        }
        assertTrue(served.any { it.lutUrl.startsWith(server.baseUrl) })

        val offline = viewModel(input, database = database)
        waitUntil { offline.editorState.value.lutItems.isNotEmpty() }
        // Offline, hasLoaded stays false, yet the items equal those served because they are read
        // back from the cache.
        assertFalse(offline.hasLoaded)
        assertEquals(served, offline.editorState.value.lutItems)
    }

    @Test
    fun lutFilterIsRenderedIntoANewImage() {
        UserPreferences.setPremium(true)
        val input = image(40, 20, Color.BLUE)
        val vm = viewModel(input)
        vm.applyFilter(lut("warm"), 80f)

        // buildResultUri renders the applied filter into a new file instead of returning the
        // input.
        val result = runBlocking { vm.buildResultUri() }

        assertNotEquals(input, result)
        assertTrue(File(result.path!!).exists())
        // ShadowGPUImage records the last filter set: a group holding exactly one lookup filter.
        val lookup = (ShadowGPUImage.lastFilter as GPUImageFilterGroup).filters.single() as GPUImageLookupFilter
        val intensity = GPUImageLookupFilter::class.java.getDeclaredField("intensity").apply { isAccessible = true }
        // The 80 passed to applyFilter arrives as intensity 0.8, read through reflection.
        assertEquals(0.8f, intensity.getFloat(lookup), 0.0001f)
        UserPreferences.setPremium(false)
    }

    @Test
    fun textIsScannedAndErasedIntoANewImageUnderTheDailyLimit() {
        val server = StandInServer.start(0)
        try {
            UserPreferences.setPremium(false)
            // The limit is set one above today's count, so exactly one more use is allowed.
            val used = runBlocking { SaveCounterStore.read() }.getCounter("editor_preview")
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("USAGE_CONFIG" to """{"editor_preview":${used + 1}}"""))
            // White, with a dark line across at y = 40.
            val input = image(120, 80, Color.WHITE).also { uri ->
                val bitmap = decode(uri).copy(Bitmap.Config.ARGB_8888, true)
                for (x in 0 until 120) bitmap.setPixel(x, 40, Color.BLACK)
                File(uri.path!!).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            val vm = viewModel(input, server.baseUrl)
            vm.setSelectedService("remove_text")
            // Offline, the scan stops with the no-internet dialog; online it finds the line.
            runBlocking { vm.scanForText() }
            // No network capability has been set yet, so the scan ends in the error state.
            assertTrue(vm.previewState.value.hasError)
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            // Giving the active network the INTERNET capability makes the view model see a
            // connection.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            })
            runBlocking { vm.scanForText() }
            assertTrue(vm.previewState.value.textEraseState is ScannedState)
            assertFalse(vm.previewState.value.hasError)
            assertEquals(ScanStatus.SUGGESTION_FOUND, vm.scanStatus.value)
            // The scan alone doesn't use up the one allowed use.
            assertFalse(vm.isServiceLimited("remove_text"))

            // Removal writes a new image in which the dark line at y = 40 has turned light (red
            // above 200) and pushes an undo step for remove_text.
            vm.removeDetected()
            waitUntil { vm.previewState.value.textEraseState == RemovedState.INSTANCE }
            val erased = vm.editorState.value.editingUri
            assertNotEquals(input, erased)
            assertTrue(Color.red(decode(erased).getPixel(60, 40)) > 200)
            assertEquals("remove_text", (vm.historyStack.undoStack.peek() as EditorAction).service)
            // Once the removal has counted its use, the limit of used + 1 is reached and shows for
            // remove_wire as well.
            waitUntil { vm.isServiceLimited("remove_wire") }

            // The wire scan sends the new image: nothing is left to find.
            vm.setSelectedService("remove_wire")
            // The scan still runs with the limit reached and reports an empty result.
            runBlocking { vm.scanForWires() }
            assertEquals(EmptyState.INSTANCE, vm.previewState.value.wireEraseState)
            assertEquals(ScanStatus.NO_WIRE_DETECTED, vm.scanStatus.value)
        } finally {
            server.stop()
        }
    }
}
