package ixvelio.app.remove.screen.skywizard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The photo under the sky layer; drawn only inside the image's rect unless the original is shown whole. */
class SkyOriginalImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var maskRect: Rect? = null
    private var showOriginal = false

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setMaskRect(rect: RectF) {
        maskRect = Rect()
        rect.round(maskRect!!)
        clipBounds = if (showOriginal) null else maskRect
    }

    fun setShowOriginalImage(show: Boolean) {
        showOriginal = show
        clipBounds = if (show) null else maskRect
    }
}

/** The sky layer (the picked sky cut out by the sky mask), stretched over the image's rect. */
class SkyLayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.FIT_XY
    }

    fun setMaskBitmap(bitmap: Bitmap) {
        setImageBitmap(bitmap)
    }
}
