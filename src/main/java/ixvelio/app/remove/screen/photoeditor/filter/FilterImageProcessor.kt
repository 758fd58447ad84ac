package ixvelio.app.remove.screen.photoeditor.filter

import android.content.Context
import jp.co.cyberagent.android.gpuimage.GPUImage

/** Renders the filter previews off screen. */
class FilterImageProcessor(context: Context) {
    val gpuImage = GPUImage(context)
}
