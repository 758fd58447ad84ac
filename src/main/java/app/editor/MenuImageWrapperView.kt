package app.editor

import android.content.Context
import android.view.View
import app.extensions.viewScope
import app.layer.LayerWrapperView
import app.menu.LayerItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** An image layer: it loads its item's image (darkened for a sample, tinted for a coloured graphic). */
class MenuImageWrapperView(context: Context) : LayerWrapperView(context) {
    private var loadJob: Job? = null
    private var loadedUri: Any? = null

    override fun bindItem(item: LayerItem) {
        item as EditorMenuImageItem
        binding.tapToReplace.visibility = if (item.isSample) View.VISIBLE else View.GONE
        val source = listOf(item.uri, item.autoLightUri, item.isAutoLightOn, item.color, item.isSample)
        // The image is loaded again only when what it is made from changed, not on every move.
        if (source == loadedUri && bitmap != null) return applyLook(item)
        loadedUri = source
        loadJob?.cancel()
        loadJob = viewScope.launch { loadMenuImageBitmap(item, this@MenuImageWrapperView) }
    }
}
