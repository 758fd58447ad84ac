package com.bumptech.glide

import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

/** The project's own helper that the editor preview names under this (minified) class. */
object c_2 {
    /** The cut-out that goes with [template] into the layer editor: the user's removed image. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun P(removedImageData: RemovedImageData, template: Template): RemovedImageData = removedImageData
}
