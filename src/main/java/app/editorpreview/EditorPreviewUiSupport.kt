package app.editorpreview

import android.net.Uri
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustState
import ixvelio.app.remove.screen.photoeditor.view.EditorGraphicView
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import ixvelio.app.remove.screen.preview.customview.EditorCanvasView
import vs.StickerState

// The names the preview's UI updates (EditorPreviewUiUpdates) read the states and views by.

val TopAppBarUiState.canUndo: Boolean get() = isUndoAvailable
val TopAppBarUiState.canRedo: Boolean get() = isRedoAvailable

val SaveUiState.showPopup: Boolean get() = showSaveDonePopup
val SaveUiState.result: SaveImageResult? get() = saveResult

val EditorUiState.adjustments: AdjustState? get() = adjustState
val EditorUiState.graphics: StickerState? get() = stickerState

/** The tab of the selected service when it has its own panel (adjust, text, filters, stickers), else null. */
val EditorUiState.menuState: EditorTab?
    get() = when (selectedService) {
        "adjust" -> EditorTab.ADJUST
        "add_text" -> EditorTab.TEXT
        "filters" -> EditorTab.FILTERS
        "stickers" -> EditorTab.STICKERS
        else -> null
    }

/** Loads [uri] and puts it into the canvas's GPU image. */
fun EditorPreviewActivity.updateCanvasImage(canvas: EditorCanvasView, uri: Uri) {
    imageLoader.enqueue(ImageRequest.Builder(this).data(uri).target { canvas.setImage(it.toBitmap()) }.build())
}

/** A service with its own panel selects that tab (which shows the panel); any other leaves the tabs as they are. */
fun EditorPreviewActivity.updateMenu(tab: EditorTab?) {
    val tabs = binding.editorTabs
    if (tab != null && tabs.selectedTabPosition != tab.ordinal) tabs.selectTab(tabs.getTabAt(tab.ordinal))
}

/** Scrolls the tool list to the selected service; a service not in the list scrolls nowhere. */
fun EditorPreviewActivity.scrollMenuToSelectedService() {
    val menuView = binding.menuView
    val position = menuView.controller.services.indexOfFirst { it.id == viewModel.editorState.value.selectedService }
    if (position != -1) (menuView.allToolsList as EpoxyRecyclerView).smoothScrollToPosition(position)
}

/** After the saved-image dialog the screen's state is refreshed (premium and limits may have changed). */
fun EditorPreviewActivity.onSaveDonePopupDismissed() = viewModel.refreshState()

/** Shows the state's adjustment values; shown, they are no new change (setAdjustValue would report one). */
fun AdjustMenuView.setAdjustments(state: AdjustState?) = restore(state)

/** Shows the stickers and texts of [state]. */
fun EditorGraphicView.setItems(state: StickerState?) = restoreState(state)

/** A sticker's bitmap (BitmapApplier's target 1) is added to the graphics. */
fun EditorGraphicView.setBitmap(bitmap: android.graphics.Bitmap) = addSticker(bitmap)
