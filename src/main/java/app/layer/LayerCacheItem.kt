package app.layer

import android.graphics.Bitmap

/** A layer's outline [mask] grown by [size] pixels, kept to build outlines of that size again. */
class LayerCacheItem(val size: Int, val mask: Bitmap)
