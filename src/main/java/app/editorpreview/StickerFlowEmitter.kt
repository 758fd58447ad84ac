package app.editorpreview

import kotlinx.coroutines.flow.FlowCollector
import ixvelio.app.remove.screen.photoeditor.stickers.StickerPage

// Emits the sticker pages loaded by the view model as a single flow value.
class StickerFlowEmitter(private val viewModel: EditorPreviewViewModel) : suspend (FlowCollector<List<StickerPage>>) -> Unit {
    /**
     * loadStickers falls back to an empty list, so this emits exactly one non-null list.
     */
    override suspend fun invoke(flow: FlowCollector<List<StickerPage>>) {
        val value = viewModel.loadStickers()
        flow.emit(value)
    }
}
