/*
 * Saves a tool's result from EditorPreviewActivity with a sticker and text on it, through the pro
 * tier path. The preview opens on a green result image over a blue picked photo. A blue sticker
 * and red text are then added. Save is followed by the pro option, which opens
 * PremiumPlanActivity. A RESULT_OK from that screen triggers the save, which is finished when a
 * SaveFinishDialog appears. The saved file's pixels are then checked for the result image, the
 * sticker and the text.
 */
package ixvelio.app.remove.screen.preview

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import android.app.Activity
import app.editorpreview.BitmapApplier
import app.popup.SaveFinishDialog
import app.popup.SelectTierSheet
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.preview.addtext.EditorTextStyle
import org.robolectric.Shadows.shadowOf
import java.io.File
import network.ApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorPreviewSaveTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun tearDown() = stopKoin()

    /**
     * Up to 200 rounds of idling with 20 ms sleeps between them. It returns quietly on timeout, so
     * the assertion that follows reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Writes a 400x300 PNG filled with one color and returns its file Uri. The pixel checks below
     * rely on that size.
     */
    private fun image(name: String, color: Int): Uri {
        val file = File(app.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun aToolsResultIsSavedWithItsStickerAndTextAfterTheProTier() {
        // No server answers here: the template and LUT loads fail as offline.
        loadKoinModules(module { single { ApiFactory.create("http://localhost:1/") } })
        // As EditorBaseActivity.openResult opens it after a tool: the picked photo and the tool's result.
        val intent = Intent().putExtra("uri", image("picked.png", Color.BLUE)).putExtra("service", "crop")
            .putExtra("ARG_IS_SAMPLE_IMAGE", false).putExtra("result_uri", image("result.png", Color.GREEN))
        val activity = Robolectric.buildActivity(EditorPreviewActivity::class.java, intent).setup().get()
        // Save is child index 4 of the top bar and stays disabled until the preview has loaded.
        val save = activity.getBinding().topAppBar.getChildAt(4)
        idleUntil { save.isEnabled }
        assertTrue(save.isEnabled)

        // A blue sticker (as the sticker menu hands its bitmap on) and a red "HELLO" typed in the text input.
        BitmapApplier(activity, 1)(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) })
        activity.openTextInput("", EditorTextStyle(), 0)
        val input = shadowOf(activity).nextStartedActivityForResult.intent
        // The style copy sets the text color to #FF0000, so the text can be found by its red
        // pixels.
        shadowOf(activity).receiveResult(input, Activity.RESULT_OK, Intent().putExtra("text_value", "HELLO").putExtra("text_style", EditorTextStyle().copy(textColor = "#FF0000")))
        ShadowLooper.idleMainLooper()

        // A free user picks a tier: pro opens the premium screen, whose purchase saves the canvas.
        save.performClick()
        ShadowLooper.idleMainLooper()
        val tiers = activity.supportFragmentManager.fragments.filterIsInstance<SelectTierSheet>().single()
        // secondOption is the pro tier. It starts the premium screen for a result instead of
        // saving right away.
        tiers.binding.secondOption.performClick()
        val premium = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PremiumPlanActivity::class.java.name, premium.component!!.className)
        // A RESULT_OK with no data counts as a purchase and starts the save.
        shadowOf(activity).receiveResult(premium, Activity.RESULT_OK, null)
        idleUntil { activity.supportFragmentManager.fragments.any { it is SaveFinishDialog } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is SaveFinishDialog })
        // Decodes the saved file named in saveState's result.
        val saved = BitmapFactory.decodeFile(activity.getViewModel().saveState.value.saveResult.fileUri.path)
        val pixels = IntArray(400 * 300).also { saved.getPixels(it, 0, 400, 0, 0, 400, 300) }
        // A green corner shows the saved image is built on the tool's result, not on the blue
        // picked photo.
        assertEquals(Color.GREEN, saved.getPixel(5, 5))
        // The base is green, so any pure blue pixel can only come from the sticker.
        assertTrue("sticker", pixels.any { it == Color.BLUE })
        // Text edges are anti-aliased, so the check accepts any strongly red pixel rather than
        // only exact red.
        assertTrue("text", pixels.any { Color.red(it) > 200 && Color.green(it) < 80 && Color.blue(it) < 80 })
    }
}
