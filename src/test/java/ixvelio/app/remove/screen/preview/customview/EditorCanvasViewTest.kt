/*
 * Checks that the editor canvas renders its overlay at the photo's own pixel size, not at the
 * 400x400 size of the view. Native graphics mode makes bitmaps really drawn, so pixels can be read
 * back. The order matters: the view is laid out and gives null while it has no preview; then a
 * 300x150 PNG is written to the cache and set as the preview, a red 100x100 sticker is added, and
 * the view is laid out again before rendering.
 */
package ixvelio.app.remove.screen.preview.customview

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.view.EditorGraphicView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorCanvasViewTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theOverlayIsRenderedAtThePhotosPixelSizeWithItsStickers() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_IxveLio)
        val canvas = EditorCanvasView(activity, null)
        activity.setContentView(canvas)
        // Fixed 400x400 exact specs; run once before any content and again after the preview and
        // sticker are set, so the canvas lays out against the new content.
        val lay = {
            canvas.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            canvas.layout(0, 0, 400, 400)
        }
        lay()
        // Nothing is rendered before a preview's size is known.
        assertNull(canvas.renderToBitmap())

        val photo = File(activity.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        canvas.setPreviewImage(Uri.fromFile(photo))
        // The sticker goes straight onto the graphic view in the canvas binding, the same layer
        // that renderToBitmap is expected to draw.
        val graphicView = canvas.binding.graphicView as EditorGraphicView
        graphicView.addSticker(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        lay()

        val overlay = canvas.renderToBitmap()!!
        assertEquals(300, overlay.width)
        assertEquals(150, overlay.height)
        // Red at the photo's centre (150, 75) places the sticker in the middle of the 300x150
        // overlay, while a corner pixel outside it stays transparent.
        assertEquals(Color.RED, overlay.getPixel(150, 75))
        assertEquals(Color.TRANSPARENT, overlay.getPixel(2, 2))
    }
}
