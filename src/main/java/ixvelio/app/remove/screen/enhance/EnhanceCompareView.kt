package ixvelio.app.remove.screen.enhance

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.otaliastudios.zoom.ZoomLayout
import java.io.File
import ms.EnhanceListener

/**
 * The enhance screen's image: the original on the left of the middle and the enhanced result on
 * the right, zoomable together. Each new pair starts fitted to the view.
 */
class EnhanceCompareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ZoomLayout(context, attrs, 0) {

    private val original = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private val result = object : ImageView(context) {
        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            clipBounds = Rect(w / 2, 0, w, h)
        }
    }.apply { scaleType = ImageView.ScaleType.FIT_CENTER }

    init {
        setMinZoom(1f)
        setMaxZoom(4f)
        addView(FrameLayout(context).apply {
            addView(original, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(result, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** The enhance screen hands its listener in; the view reports nothing to it. */
    @Suppress("UNUSED_PARAMETER")
    fun setListener(listener: EnhanceListener?) {
    }

    /** A face tap asks for the images to start unzoomed again (every new pair does too). */
    fun setResetZoom(reset: Boolean) {
        if (!reset) return
        engine.clear()
        requestLayout()
    }

    /** Shows [originalPath] and [resultPath] (files); a path that didn't change is not reloaded. */
    fun setImages(originalPath: String?, resultPath: String?) {
        if (originalPath == original.tag && resultPath == result.tag) return
        // The engine keeps its real zoom when the content's size changes; cleared, it fits the
        // new pair at the next layout.
        engine.clear()
        requestLayout()
        original.tag = originalPath
        result.tag = resultPath
        original.setImageURI(originalPath?.let { android.net.Uri.fromFile(File(it)) })
        result.setImageURI(resultPath?.let { android.net.Uri.fromFile(File(it)) })
    }
}
