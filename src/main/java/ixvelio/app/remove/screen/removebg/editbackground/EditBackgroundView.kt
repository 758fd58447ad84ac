package ixvelio.app.remove.screen.removebg.editbackground

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import coil.dispose
import coil.load
import ixvelio.app.remove.customview.layer.SnapLayerImageView
import layer.LayerListener
import transform.ImageTransform

/**
 * The preview of the background editor: the background (a colour or a photo, which the user can
 * drag) under the cut-out layer.
 */
class EditBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val background = SnapLayerImageView(context)
    val objectLayerView = SnapLayerImageView(context)
    private var onBackgroundTransformed: ((ImageTransform) -> Unit)? = null

    init {
        background.binding.image.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(background, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(objectLayerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        background.setListener(object : LayerListener {
            override fun onTransformEnd() {
                onBackgroundTransformed?.invoke(background.getTransformInfo())
            }
        })
    }

    fun setBackgroundTransformListener(listener: (ImageTransform) -> Unit) {
        onBackgroundTransformed = listener
    }

    /** The cut-out to put a background under. */
    fun setInitialImageBitmap(bitmap: Bitmap) = objectLayerView.binding.image.setImageBitmap(bitmap)

    /** The photo at [url] as background, placed by [transform]; [blur] is applied when saving. */
    fun setImageBackground(url: String, blur: Float, transform: ImageTransform) {
        background.binding.image.setBackgroundColor(Color.TRANSPARENT)
        background.binding.image.load(url)
        background.setTransformInfo(transform)
        background.binding.image.alpha = 1f
    }

    /** A solid background; [opacity] in percent. */
    fun setColorBackground(color: String, opacity: Float) {
        background.binding.image.dispose()
        background.binding.image.setImageDrawable(null)
        background.binding.image.setBackgroundColor(runCatching { Color.parseColor(color) }.getOrDefault(Color.TRANSPARENT))
        background.binding.image.alpha = opacity / 100f
    }

    /** The listener told where the background photo was moved to (null until one is set). */
    val backgroundTransformListener: ((ImageTransform) -> Unit)? get() = onBackgroundTransformed

    companion object {
        /** Where [view]'s background photo is placed now. */
        @JvmStatic
        fun currentTransform(view: EditBackgroundView): ImageTransform = view.background.getTransformInfo()
    }
}
