package ixvelio.app.remove.melvovan.screen.home.view

import android.widget.ImageView
import ixvelio.app.remove.melvovan.data.template.Template

object TemplateImageLoader {
    /**
     * Hands [onLoad] the picture that shows [template] in [view]: its small thumbnail when the view
     * is at most [width] / 2 px wide, else its full thumbnail, else its background image.
     */
    fun load(view: ImageView, template: Template, width: Int, onLoad: (Any?) -> Unit) {
        val small = template.optimizeThumbnailUrl?.takeIf { view.width in 1..width / 2 }
        onLoad(small ?: template.thumbnailUrl ?: template.optimizeThumbnailUrl ?: template.background.image.path)
    }
}
