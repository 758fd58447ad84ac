/*
 * Checks SnapPhotoEditorView on its own inside a bare AppCompatActivity. The view is put in
 * stickers mode, laid out at 400x400 and given a listener that records every StickerState it
 * reports. A red 100x100 sticker added to its graphic view must show up as one graphic id and be
 * drawn at the centre of captureToolBitmap's output over a white photo. Its close icon must bring
 * the id count back to zero.
 */
package ixvelio.app.remove.screen.photoeditor.view

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.remove.graphic.GraphicView
import app.remove.graphic.TextGraphicView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import vs.StickerListener
import vs.StickerState

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SnapPhotoEditorViewTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPlacedStickerIsDrawnIntoTheCaptureAndItsCloseButtonTakesItOff() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is applied before the view is created, so the view is built under it.
        activity.setTheme(R.style.Theme_IxveLio)
        val editorView = SnapPhotoEditorView(activity, null)
        activity.setContentView(editorView)
        val changes = mutableListOf<StickerState>()
        // Only graphic changes are recorded, and changes.last() holds the latest state.
        editorView.setGraphicListener(object : StickerListener {
            override fun onGraphicsChanged(state: StickerState) { changes += state }
            override fun onGraphicsDeselected() {}
            override fun onGraphicClicked(graphicView: GraphicView?) {}
            override fun onTextEdit(textGraphic: TextGraphicView, isEdited: Boolean) {}
        })
        editorView.setTool(EditorTool.STICKERS)
        // An exact 400x400 measure and layout give the view the same size as the photo captured
        // below.
        editorView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        editorView.layout(0, 0, 400, 400)

        val sticker = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        editorView.graphicView.addSticker(sticker)
        assertEquals(1, changes.last().graphicIds.size)

        val photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val captured = editorView.captureToolBitmap(EditorTool.STICKERS, photo)!!
        // The centre pixel (200,200) is covered by the sticker, while the corner (5,5) is not and
        // keeps the photo's white.
        assertEquals(Color.RED, captured.getPixel(200, 200))
        assertEquals(Color.WHITE, captured.getPixel(5, 5))

        // The placed sticker is the container's first child.
        val graphic = editorView.graphicView.graphicContainer.getChildAt(0) as GraphicView
        graphic.getCloseIconView().performClick()
        assertEquals(0, changes.last().graphicIds.size)
    }
}
