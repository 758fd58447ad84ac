/*
 * Shows the background layer in one of two ways: from its image uri, loaded in the view's
 * coroutine scope, or as a small bitmap filled with its colour and shaped like the canvas.
 * bindItem keeps a key of what it last loaded. A rebind with the same key, while a bitmap exists,
 * only reapplies the look; it does not rebuild or reload the bitmap.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import app.colors.isValidColor
import app.editor.ImageBitmapUtils
import app.extensions.viewScope
import app.layer.LayerWrapperView
import app.menu.LayerItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The bottom layer: its image, or a canvas-sized image of its colour. */
class LayerBackgroundView(context: Context) : LayerWrapperView(context) {
    private var loadJob: Job? = null
    private var loaded: Any? = null

    override fun bindItem(item: LayerItem) {
        item as EditorMenuBackgroundItem
        val source = item.uri ?: listOf(item.color, item.transformInfo.aspectWidth, item.transformInfo.aspectHeight)
        // For example, a rebind with the same colour and a 16:9 aspect keeps the current bitmap.
        if (source == loaded && bitmap != null) return applyLook(item)
        loaded = source
        // Stops a load still running for an older source before a new one starts.
        loadJob?.cancel()
        val uri = item.uri
        if (uri == null) {
            val info = item.transformInfo
            val color = if (item.color.isValidColor()) Color.parseColor(item.color) else Color.WHITE
            // A small image of the canvas's shape; the layer's width stretches it over the canvas.
            val height = (100 * info.aspectHeight / info.aspectWidth.coerceAtLeast(1)).coerceAtLeast(1)
            // For example, a 16 by 9 aspect gives 100 * 9 / 16 = 56, so the bitmap is 100x56.
            setWrapperBitmap(Bitmap.createBitmap(100, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) })
        } else {
            loadJob = viewScope.launch { ImageBitmapUtils.loadBitmap(context, uri)?.let(::setWrapperBitmap) }
        }
    }
}
