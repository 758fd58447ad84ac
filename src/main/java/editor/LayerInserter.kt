package editor

import android.net.Uri
import app.editor.TextWrapperView
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem

/** Adds what the user picked as a new layer on top: a graphic, a stock photo, a gallery image or a text. */
class LayerInserter(private val viewModel: EditorViewModel) {
    fun insert(item: Any) {
        val layer = when (item) {
            is ImageGraphicShape -> EditorMenuImageItem(
                viewModel.newId("graphic"), Uri.parse(item.lastPath), transformInfo = viewModel.fitted(item.width, item.height, 0.5f)
            )
            is StockPhotoItem -> {
                val url = item.url ?: return
                EditorMenuImageItem(viewModel.newId("stock"), Uri.parse(url), transformInfo = viewModel.fitted(item.width, item.height, 0.8f))
            }
            is Uri -> EditorMenuImageItem(viewModel.newId("gallery"), item, transformInfo = viewModel.fitted(0, 0, 0.8f))
            is TextItem -> {
                // A text is as wide as it draws at its size, one canvas unit a pixel.
                val width = TextWrapperView.render(item).width
                EditorMenuTextItem(viewModel.newId("text"), item, viewModel.fitted(width, 1, 1f).copy(imageWidth = width.toFloat()))
            }
            else -> return
        }
        viewModel.add(layer)
    }
}
