package lambdas

import ixvelio.app.remove.R
import ixvelio.app.remove.screen.preview.customview.TemplateMenuItemView

/**
 * Callbacks that share one class, picked by [kind]. Kind 26: a template menu cell's thumbnail
 * failed to load (request, error), so the cell shows the placeholder image.
 */
class DispatchingLambda(private val receiver: Any?, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(request: Any?, result: Any?) {
        when (kind) {
            26 -> (receiver as TemplateMenuItemView).binding.overlay.setImageResource(R.drawable.ic_image_place_holder)
        }
    }
}
