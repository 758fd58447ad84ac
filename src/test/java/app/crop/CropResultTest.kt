/*
 * Builds a 400 x 300 photo, red on its top half and blue below, shows it in a CropImageView laid
 * out at 800 x 800, and applies a 90 degree rotation, a horizontal flip and the 4:3 ratio. It then
 * saves the crop through the CropViewModel taken from Koin and decodes the saved file. The checks
 * tie the saved shape and where each colour ends up to those three steps.
 */
package app.crop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.canhub.cropper.CropImageView
import ixvelio.app.remove.screen.photoeditor.crop.CropRatios
import ixvelio.app.remove.screen.photoeditor.crop.FlipItem
import ixvelio.app.remove.screen.photoeditor.crop.RotateItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import vo.applyCropRatio

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropResultTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun rotatedFlippedFourByThreeCropIsSavedAtThatRatio() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A landscape photo: red above, blue below.
        val photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        Canvas(photo).apply {
            drawColor(Color.BLUE)
            drawRect(0f, 0f, 400f, 150f, Paint().apply { color = Color.RED })
        }
        val cropView = CropImageView(activity)
        activity.setContentView(cropView)
        cropView.setImageBitmap(photo)
        cropView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        cropView.layout(0, 0, 800, 800)

        // The crop screen's state after the picks rotate, flip and 4:3 (as CropRatioListener and
        // CropStateReference apply them).
        val ratios = CropRatios.defaults()
        assertTrue(RotateItem in ratios && FlipItem in ratios)
        // rotateImage takes a change in degrees, so subtracting the current angle lands on 90
        // whatever the view started at; the flip is likewise made only when not already set.
        cropView.rotateImage(90 - cropView.rotatedDegrees)
        if (!cropView.isFlippedHorizontally) cropView.flipImageHorizontally()
        // The ratio is looked up by its "4:3" label among the defaults.
        cropView.applyCropRatio(ratios.first { it.ratio == "4:3" })

        val viewModel: CropViewModel = GlobalContext.get().get()
        // Both !! fail the test if the view gives no cropped image or the view model saves
        // nothing.
        val saved = viewModel.loadCropImage(cropView.getCroppedImage()!!)!!
        val result = BitmapFactory.decodeFile(saved.path)

        // The portrait image (300 x 400) gives a landscape 4:3 crop.
        assertTrue(result.width > result.height)
        // The height must be within 2 pixels of three quarters of the width, leaving room for
        // rounding in the crop rectangle.
        assertEquals(result.width * 3f / 4f, result.height.toFloat(), 2f)
        // Turned clockwise, red is on the right; the flip brings it back to the left.
        val left = result.getPixel(2, result.height / 2)
        // Samples are taken 2 or 3 pixels in from each edge at mid height, off the crop's very
        // border.
        val right = result.getPixel(result.width - 3, result.height / 2)
        // The 200 and 60 thresholds accept colours near pure red and pure blue rather than exact
        // values.
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 60)
        assertTrue(Color.blue(right) > 200 && Color.red(right) < 60)
    }
}
