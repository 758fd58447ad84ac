package app.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo

/** A layer on the editor's canvas: where it sits, how it is changed and how it draws into the saved image. */
interface LayerDrawable {
    val parentView: View
    val transformInfo: LayerTransformInfo

    fun getView(): View

    /** A negative [value] mirrors the layer left to right; a positive one shows it unmirrored. */
    fun applyScaleX(value: Float)

    /** A negative [value] mirrors the layer top to bottom; a positive one shows it unmirrored. */
    fun applyScaleY(value: Float)

    /** Turns the layer to [value] degrees. */
    fun applyRotationX(value: Float)

    /** Turns the layer by [value] degrees more. */
    fun applyRotationY(value: Float)

    /** Sets the layer's opacity, 0..1. */
    fun applyAlpha(value: Float)

    fun setTransform(info: LayerTransformInfo)

    /** Draws the layer into [canvas], which stands for the whole editor canvas at any size. */
    suspend fun drawOn(canvas: Canvas)

    /** The layer's image as shown, with rounded corners when [roundCorner]. */
    fun snapshot(roundCorner: Boolean): Bitmap?
}
