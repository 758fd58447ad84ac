package app.ui.helpers

import android.view.View

/**
 * Sizes [view] to the largest [ratio] (width / height) box within [maxWidth] x [maxHeight], plus
 * [padding] on each side.
 */
fun fitViewToAspectRatio(view: View, ratio: Float, maxWidth: Int, maxHeight: Int, padding: Float) {
    var width = maxWidth - 2 * padding
    var height = width / ratio
    if (height > maxHeight - 2 * padding) {
        height = maxHeight - 2 * padding
        width = height * ratio
    }
    view.layoutParams = view.layoutParams.apply {
        this.width = (width + 2 * padding).toInt()
        this.height = (height + 2 * padding).toInt()
    }
}
