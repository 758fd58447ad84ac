package app.editorpreview

import android.view.View
import ixvelio.app.remove.screen.photoeditor.stickers.StickerPage
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTab
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each state of the preview's flows to its UI update. [kind] names the flow: 2 the
 * template list, 3 the sticker pages, 4 the editor state, 5 the top bar, 6 the text/wire
 * detection (mask and remove button); any other kind shows the saved-image popup when due.
 */
class EditorPreviewUpdater(private val activity: EditorPreviewActivity, private val kind: Int) :
    FlowCollector<Any?>, suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = emit(value)

    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> activity.updateMenuTemplateListUi(EditorPreviewViewModel.TemplateListUiState.of(value as TemplateLoadState))
            3 -> activity.updateStickerMenuUi(
                (value as List<*>).filterIsInstance<StickerPage>().map { page -> StickerTab(page.stickers.map { it.url }, page.iconUrl, page.resId) }
            )
            4 -> activity.updateUi(value as EditorUiState)
            5 -> activity.updateTopAppBar(value as TopAppBarUiState)
            6 -> showDetection(value as RemoveTextWireUiState)
            else -> activity.showSaveDonePopupIfNeeded(value as SaveUiState)
        }
    }

    /** Only a text or wire scan with a result shows its mask and the remove button. */
    private fun showDetection(state: RemoveTextWireUiState) {
        val scanned = when (state.selectedService) {
            "remove_text" -> state.textEraseState
            "remove_wire" -> state.wireEraseState
            else -> null
        } as? ScannedState
        val canvas = activity.binding.canvasView
        canvas.setMaskVisible(scanned != null)
        activity.binding.removeButton.visibility = if (scanned != null) View.VISIBLE else View.GONE
        if (scanned != null) canvas.setMaskBitmap(scanned.maskBitmap)
    }
}
