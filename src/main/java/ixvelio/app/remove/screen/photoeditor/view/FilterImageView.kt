package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/** Shows the image with [filter] applied; the filter is rendered with GPUImage off screen. */
class FilterImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var image: Bitmap? = null

    var filter: GPUImageFilter? = null
        set(value) {
            field = value
            render()
        }

    fun setImage(bitmap: Bitmap?) {
        image = bitmap
        render()
    }

    /** [bitmap] with the current filter applied, at its own size. */
    fun applyFilter(bitmap: Bitmap): Bitmap =
        GPUImage(context).apply { setFilter(filter ?: GPUImageFilter()) }.getBitmapWithFilterApplied(bitmap)

    private fun render() {
        val bitmap = image
        setImageBitmap(if (bitmap == null || filter == null) bitmap else applyFilter(bitmap))
    }
}
