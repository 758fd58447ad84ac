/*
 * A zoomable container, from 1x to 4x with overscroll and overpinch, that holds an original image
 * view and a sky layer view. The first bitmap given becomes the original. Once the image view has
 * a layout, the sky layer is sized to the image's displayed bounds, and the original receives
 * those bounds as its mask rect. Mask bitmaps go to the sky layer, while compare mode hides that
 * layer and switches the original view to showing the original image.
 */
package ixvelio.app.remove.screen.skywizard

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import databinding.SkyWizardEditorViewBinding
import image.getImageBounds
import com.otaliastudios.zoom.ZoomLayout
import ixvelio.app.remove.R

class SkyWizardEditorView(context: Context, attrs: AttributeSet?) : ZoomLayout(context, attrs, 0) {

    private var initialImageBitmap: Bitmap? = null
    private val binding: SkyWizardEditorViewBinding
    var target: coil.request.Disposable? = null

    var label: String? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.sky_wizard_editor_view, this, false)
        addView(view)
        binding = SkyWizardEditorViewBinding.bind(view)
        setMinZoom(1f)
        setMaxZoom(4f)
        setOverScrollHorizontal(true)
        setOverScrollVertical(true)
        setOverPinchable(true)
        setAllowFlingInOverscroll(true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)

        // A wrap_content size inside a scrolling parent arrives as UNSPECIFIED and gives no size
        // to fill, so it is rejected.
        if (widthSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            throw RuntimeException("SkyWizardEditorView must be used with fixed dimensions (e.g. match_parent)")
        }

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        // Children may be at most this view's size, for example 1080x1920, and can choose to be
        // smaller.
        measureChildren(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        )
    }

    fun setInitialImageBitmap(bitmap: Bitmap) {
        // Only the first bitmap is taken; later calls leave the image and its bounds unchanged.
        if (initialImageBitmap != null) return
        initialImageBitmap = bitmap
        binding.imgOriginal.setImageBitmap(bitmap)
        val imgView = binding.imgOriginal
        // The bounds depend on the image view's measured size, so they are computed now only when
        // a finished layout exists, and otherwise after the next layout.
        if (ViewCompat.isLaidOut(imgView) && !imgView.isLayoutRequested) {
            updateImageBounds(this)
        } else {
            imgView.doOnNextLayout { updateImageBounds(this) }
        }
    }

    // Sizes the sky layer to the image's on-screen bounds under the current zoom matrix
    private fun updateImageBounds(v: SkyWizardEditorView) {
        val imgOriginal = v.binding.imgOriginal
        val imageBounds = imgOriginal.getImageBounds(v.engine.matrix)

        val skyWizardImageView = v.binding.skyWizardImageView
        val params = skyWizardImageView.layoutParams as FrameLayout.LayoutParams
        // Fractional bounds are truncated, so a width of 719.8 becomes 719 pixels.
        params.width = imageBounds.width().toInt()
        params.height = imageBounds.height().toInt()
        skyWizardImageView.layoutParams = params

        val original = v.binding.imgOriginal
        original.setMaskRect(imageBounds)
        original.isVisible = true
    }

    fun setMaskBitmap(bitmap: Bitmap) {
        binding.skyWizardImageView.setMaskBitmap(bitmap)
    }

    fun showOriginalImage(showOriginal: Boolean) {
        binding.skyWizardImageView.isVisible = !showOriginal
        binding.imgOriginal.setShowOriginalImage(showOriginal)
    }
}
