package ixvelio.app.remove.melvovan.screen.home.view

import android.content.res.Resources
import android.net.Uri
import android.view.View
import ixvelio.app.remove.melvovan.data.template.Template

object TemplateThumbnailHelper {
    /**
     * Hands [onLoaded] the picture of [template] for a cell [size] px wide: its background image once
     * it has one, else its thumbnail; null while it has neither.
     */
    fun loadThumbnail(view: View, template: Template, size: Int, onLoaded: (Uri?) -> Unit) {
        val source = template.background.image.path ?: template.thumbnailUrl
        onLoaded(source?.let(Uri::parse))
    }

    /** The size of a cell of a [gridCol]-column grid (2 when unreadable) for a canvas of [ratio] (width over height). */
    fun calculateItemSize(gridCol: String, ratio: Float): Pair<Int, Int>? {
        val columns = gridCol.toFloatOrNull() ?: 2f
        if (columns <= 0f || ratio <= 0f || ratio.isNaN()) return null
        val width = (Resources.getSystem().displayMetrics.widthPixels / columns).toInt()
        return width to (width / ratio).toInt()
    }
}
