/*
 * Tests EditBackgroundViewModel with a BackendService proxy whose load returns three photos, u1
 * twice under Nature and u2 under City, and which throws on any other call. An in-memory database
 * backs SubscriptionRepository. The first test checks how tabs are built and what is selected at
 * first. The second loads a 40x40 cut-out and exports it with a transparent, a half-opaque and an
 * opaque colour, checking the chosen file format and the pixels. exportWith shows the needed
 * order: select in the single ColorCategory, set the opacity, export, drain the main looper, then
 * read exportedUri.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import app.media.editor.BitmapEditor
import app.media.editor.BitmapLoader
import app.media.editor.BitmapStore
import ixvelio.app.remove.data.BackgroundResponse
import ixvelio.app.remove.data.PhotoBackground
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.repository.room.IxveLioDatabase
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditBackgroundViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    private fun viewModel(): EditBackgroundViewModel {
        // Only load is answered; any other backend call throws with its method name, so an
        // unexpected call shows up in the failure.
        val api = Proxy.newProxyInstance(BackendService::class.java.classLoader, arrayOf(BackendService::class.java)) { _, method, _ ->
            if (method.name == "load") run {
                // u1 is listed twice under Nature to check that repeated photos are dropped.
                BackgroundResponse(listOf(PhotoBackground(url = "u1", category = "Nature"), PhotoBackground(url = "u1", category = "Nature"), PhotoBackground(url = "u2", category = "City")))
            } else throw UnsupportedOperationException(method.name)
        } as BackendService
        val store = PreferenceStore(api)
        val loader = BitmapLoader(app)
        val database = androidx.room.Room.inMemoryDatabaseBuilder(app, IxveLioDatabase::class.java).build()
        return EditBackgroundViewModel(loader, SubscriptionRepository(app, store, database), app, store, BitmapEditor(app, BitmapStore()))
    }

    /** The cut-out: a red square on a transparent 40 x 40 image. */
    private fun cutout(): String {
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        // Red covers x and y 10..29; everything else stays transparent, since a new ARGB_8888
        // bitmap starts with all pixels zero.
        for (x in 10 until 30) for (y in 10 until 30) bitmap.setPixel(x, y, Color.RED)
        return BitmapLoader(app).saveBitmap(bitmap, File(app.cacheDir, "cutout.png").path, Bitmap.CompressFormat.PNG)!!
    }

    private fun EditBackgroundViewModel.exportWith(color: String, opacity: Float = 100f): File {
        // single() fails unless exactly one ColorCategory tab exists.
        val colors = uiState.value.backgroundTypes!!.filterIsInstance<ColorCategory>().single()
        selectItem(colors, color)
        updateOpacity(opacity, true)
        runBlocking { exportImage() }
        // The state carrying exportedUri may be posted to the main thread, so the looper is
        // drained before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return File(uiState.value.exportedUri!!.path!!)
    }

    @Test
    fun backgroundsAreTheLocalTabsThenOnePerRemoteCategoryWithoutRepeatedPhotos() {
        val vm = viewModel()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = vm.uiState.value.backgroundTypes!!
        // The local Color and Upload tabs come first, then one tab per remote category in the
        // order first seen.
        assertEquals(listOf("Color", "Upload", "Nature", "City"), tabs.map { it.title })
        // Although u1 is returned twice, the Nature tab holds it once.
        assertEquals(listOf("u1"), (tabs[2] as ImageCategory).photos.map { it.url })
        // The initial selection is the fully transparent colour, alpha 00 in the #AARRGGBB form.
        assertEquals("#00000000", vm.uiState.value.selectedItemId!!.second)
    }

    @Test
    fun saveIsPngWhileTheBackgroundIsTransparentAndJpegWithAnOpaqueColour() {
        val vm = viewModel()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { vm.loadImage(cutout()) }

        // A fully transparent background must be saved as PNG, and a corner outside the red square
        // stays at alpha 0.
        val transparent = vm.exportWith("#00000000")
        assertTrue(transparent.name.endsWith(".png"))
        assertEquals(0, Color.alpha(BitmapFactory.decodeFile(transparent.path).getPixel(2, 2)))

        // At 50 opacity the blue is not opaque, so the export is still PNG.
        val faded = vm.exportWith("#0000FF", opacity = 50f)
        assertTrue(faded.name.endsWith(".png"))

        // Only an opaque colour at full opacity switches the export to JPEG.
        val blue = vm.exportWith("#0000FF")
        assertTrue(blue.name.endsWith(".jpg"))
        val saved = BitmapFactory.decodeFile(blue.path)
        // The new background shows around the kept shape; the shape is unchanged.
        assertTrue(Color.blue(saved.getPixel(2, 2)) > 200 && Color.red(saved.getPixel(2, 2)) < 60)
        // (20, 20) lies inside the red square from cutout(), so it stays red, while the corner (2,
        // 2) turns blue.
        assertTrue(Color.red(saved.getPixel(20, 20)) > 200 && Color.blue(saved.getPixel(20, 20)) < 60)
    }
}
