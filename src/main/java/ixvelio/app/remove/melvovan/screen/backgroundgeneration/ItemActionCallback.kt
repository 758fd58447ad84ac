package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.net.Uri
import android.view.View
import coil.load
import ixvelio.app.remove.R

/** A generated-background cell's callbacks; [kind] 0 shows the thumbnail found, 1 passes a tap on. */
class ItemActionCallback(private val view: GenerateBackgroundItemView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> view.binding.viewThumbnail.load(arg as Uri?) { placeholder(R.drawable.ic_image_place_holder) }
            else -> view.clickListener?.onClick(arg as View)
        }
    }
}
