/*
 * Builds a CropViewModel with a real loader and editor, an in-memory Room database, and a
 * PreferenceStore over a BackendService proxy that throws UnsupportedOperationException on every
 * call. Any backend call on this path therefore fails the test. The test checks the order of the
 * ratio presets, then runs crop, save and reload in sequence: CropBitmapTask cuts, EditBitmapTask
 * writes and returns a path, and TextLoadTask reads whatever vm.source points to.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import app.media.editor.BitmapEditor
import app.media.editor.BitmapLoader
import app.media.editor.BitmapStore
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.repository.room.IxveLioDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import prefs.BackendService
import prefs.PreferenceStore

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun ratiosAreFreeOriginalThenTheFixedOnesAndCropsKeepThePickedArea() {
        val api = PreferenceStore(java.lang.reflect.Proxy.newProxyInstance(BackendService::class.java.classLoader, arrayOf(BackendService::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as BackendService)
        val database = androidx.room.Room.inMemoryDatabaseBuilder(app, IxveLioDatabase::class.java).build()
        val loader = BitmapLoader(app)
        val vm = CropViewModel(loader, SubscriptionRepository(app, api, database), app, api, BitmapEditor(app, BitmapStore()))

        // Presets are labelled by name and custom ratios as width:height; any other type becomes
        // "?" so it shows in the failure message.
        val labels = (vm.uiState.value as CropUiModel).ratios.map {
            when (it) {
                is CropRatioPreset -> it.name
                is CustomCropRatio -> "${it.width}:${it.height}"
                else -> "?"
            }
        }
        assertEquals(listOf("FREE", "ORIGINAL", "1:1", "2:3", "3:4", "16:9", "3:2", "4:3"), labels)

        // A 1:1 frame on a 60 x 40 photo keeps a 40 x 40 square; the mask is cut the same way.
        val photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN); setPixel(20, 0, Color.RED) }
        // Rect(20, 0, 60, 40) is the right-hand 40x40 of the 60x40 photo, so the red pixel at (20,
        // 0) becomes the crop's (0, 0).
        val cropped = runBlocking { CropBitmapTask(vm, photo, Rect(20, 0, 60, 40)).invoke()!! }
        assertEquals(40 to 40, cropped.width to cropped.height)
        assertEquals(Color.RED, cropped.getPixel(0, 0))
        val path = runBlocking { EditBitmapTask(vm, cropped).invoke()!! }
        // source must be set before TextLoadTask runs, or the reload would not read the saved
        // crop; red at (0, 0) shows the written file kept the crop's corner.
        vm.source = path
        assertEquals(Color.RED, runBlocking { TextLoadTask(vm).invoke()!! }.getPixel(0, 0))
    }
}
