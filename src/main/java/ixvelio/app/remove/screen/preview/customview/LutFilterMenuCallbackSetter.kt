package ixvelio.app.remove.screen.preview.customview

import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.preview.lut.LutFilterMenuView
import lutfilter.LutFilterMenuCallbacks

/** Hands the LUT menu's picks (null for "None") to [callback]. */
fun LutFilterMenuView.setCallbacks(callback: (LUTItem?) -> Unit) {
    callbacks = LutFilterMenuCallbacks { item -> callback(item) }
}
