package image

import android.graphics.Matrix
import android.graphics.RectF
import android.widget.ImageView

/** Where the image's drawable lies on screen: its bounds through the view's image matrix, then [matrix]. */
fun ImageView.getImageBounds(matrix: Matrix): RectF {
    val image = drawable ?: return RectF()
    val bounds = RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat())
    imageMatrix.mapRect(bounds)
    matrix.mapRect(bounds)
    return bounds
}
