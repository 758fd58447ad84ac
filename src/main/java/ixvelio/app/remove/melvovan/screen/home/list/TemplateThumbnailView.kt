/*
 * Wraps a single ImageView, cropped to fill, in a frame and exposes it through a binding holder as
 * viewThumbnail.
 */
package ixvelio.app.remove.melvovan.screen.home.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

/** A template's thumbnail. */
class TemplateThumbnailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    class Binding(val viewThumbnail: View)

    /**
     * The image view is added at construction and fills the frame in both directions.
     */
    val binding = Binding(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }.also { addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) })
}
