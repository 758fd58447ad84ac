package app.editorpreview

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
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
import user.UserPreferences
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorPreviewViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = stopKoin()

    private fun decode(uri: Uri): Bitmap = File(uri.path!!).inputStream().use(BitmapFactory::decodeStream)

    private fun image(width: Int, height: Int, color: Int): Uri {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        val file = File(app.cacheDir, "in_${width}x$height.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun viewModel(uri: Uri): EditorPreviewViewModel {
        // No server answers here: the LUT list load fails as offline, the edits don't need it.
        val store = ApiFactory.create("http://localhost:1/")
        val loader = BitmapLoader(app)
        val database = Room.inMemoryDatabaseBuilder(app, IxveLioDatabase::class.java).build()
        val picker = object : ImageProcessorHost {
            override fun getProgressFlow() = MutableStateFlow(null)
            override fun process(uri: Uri, str: String) = Unit
            override fun reset() = Unit
        }
        return EditorPreviewViewModel(
            SavedStateHandle(mapOf("uri" to uri)), loader, SubscriptionRepository(app, store, database), app, store, UndoRedoStacks(),
            StoreHolder(store), ExportContext(app, store, loader), LocalRepository(store, database), picker
        )
    }

    private fun waitUntil(check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        fail("condition not reached")
    }

    private fun lut(id: String) = LUTItem(id, id, "Classic", null, image(64, 64, Color.GRAY).toString())

    @Test
    fun eachEditIsAnUndoStepAndClearsRedo() {
        val vm = viewModel(image(40, 20, Color.BLUE))
        vm.applyFilter(lut("warm"), 80f)
        vm.historyStack.redoStack.push("an undone step")
        vm.applyFilter(lut("cold"), 50f)

        assertEquals(2, vm.historyStack.undoStack.size)
        assertTrue(vm.historyStack.redoStack.isEmpty())
        val last = vm.historyStack.undoStack.peek() as EditorAction
        assertEquals("cold", last.filterState.filterItem.id)
        assertEquals("filters", last.service)
        assertTrue(vm.toolbarState.value.isUndoAvailable)
        assertFalse(vm.toolbarState.value.isRedoAvailable)
    }

    @Test
    fun saveSizeAndWatermarkFollowThePlan() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("APP_CONFIG" to """{"enableWaterMark":true,"highDimension":100}"""))
        val input = image(400, 200, Color.BLUE)

        UserPreferences.setPremium(false)
        val free = viewModel(input)
        free.save()
        waitUntil { free.saveState.value.saveResult != null }
        val freeImage = decode(free.saveState.value.saveResult.savedUri)
        assertEquals(100, freeImage.width)
        assertTrue(free.saveState.value.showSaveDonePopup)
        val corner = (60 until 100).flatMap { x -> (30 until 50).map { y -> freeImage.getPixel(x, y) } }
        assertTrue("watermark drawn", corner.any { Color.red(it) > 100 })

        UserPreferences.setPremium(true)
        val premium = viewModel(input)
        premium.save()
        waitUntil { premium.saveState.value.saveResult != null }
        val premiumImage = decode(premium.saveState.value.saveResult.savedUri)
        assertEquals(400, premiumImage.width)
        assertEquals(Color.BLUE, premiumImage.getPixel(390, 190))
        UserPreferences.setPremium(false)
    }

    @Test
    fun lutFilterIsRenderedIntoANewImage() {
        UserPreferences.setPremium(true)
        val input = image(40, 20, Color.BLUE)
        val vm = viewModel(input)
        vm.applyFilter(lut("warm"), 80f)

        val result = runBlocking { vm.buildResultUri() }

        assertNotEquals(input, result)
        assertTrue(File(result.path!!).exists())
        val lookup = (ShadowGPUImage.lastFilter as GPUImageFilterGroup).filters.single() as GPUImageLookupFilter
        val intensity = GPUImageLookupFilter::class.java.getDeclaredField("intensity").apply { isAccessible = true }
        assertEquals(0.8f, intensity.getFloat(lookup), 0.0001f)
        UserPreferences.setPremium(false)
    }
}
