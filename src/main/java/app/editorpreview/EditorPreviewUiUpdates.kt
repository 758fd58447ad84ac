/*
 * Pushes view-model state into the editor preview screen's views: the template list's loading
 * state, the sticker tabs, the canvas and menus, the top app bar and the save-done popup. Each
 * function extends the activity and reaches its views through binding. showSaveDonePopupIfNeeded
 * clears the popup flag after showing it, so the popup appears once per save.
 */
package app.editorpreview

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.showSaveDonePopup
import app.editorpreview.EditorPreviewViewModel.TemplateListUiState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.photoeditor.stickers.DefaultStickerTab
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuState
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTab
import ixvelio.app.remove.screen.photoeditor.view.EditorGraphicView
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import ixvelio.app.remove.screen.preview.customview.TemplateMenuLoadingView
import ixvelio.app.remove.screen.photoeditor.stickers.bind

fun EditorPreviewActivity.updateMenuTemplateListUi(state: TemplateListUiState) {
    when (state) {
        // Only Error sets the first flag of setState and only Loading sets the second; Success
        // clears both.
        TemplateListUiState.Loading ->
            (binding.menu.menuTemplate.binding.loadingView as TemplateMenuLoadingView).setState(false, true)

        is TemplateListUiState.Success -> {
            val menuTemplate = binding.menu.menuTemplate
            (menuTemplate.binding.loadingView as TemplateMenuLoadingView).setState(false, false)
            menuTemplate.setTemplateCategories(state.categories)
        }

        TemplateListUiState.Error ->
            (binding.menu.menuTemplate.binding.loadingView as TemplateMenuLoadingView).setState(true, false)

        // Idle leaves the template menu unchanged.
        TemplateListUiState.Idle -> Unit
    }
}

fun EditorPreviewActivity.updateStickerMenuUi(stickerTabs: List<StickerTab>) {
    // An empty list leaves the sticker menu unbound, so the default tab is never shown on its own.
    if (stickerTabs.isNotEmpty()) {
        val menuSticker = binding.menu.menuSticker
        // The default tab always comes first, followed by the loaded tabs.
        val tabs = arrayListOf<StickerTab>(DefaultStickerTab)
        tabs.addAll(stickerTabs)
        menuSticker.bind(StickerMenuState(tabs))
    }
}

fun EditorPreviewActivity.updateUi(state: EditorUiState) {
    binding.canvas.setPreviewImage(state.editingUri)
    val canvas = binding.canvas
    updateCanvasImage(canvas, state.editingUri)
    val menu = binding.menu
    menu.setReachLimit(state.reachLimit)
    menu.setSelectedService(state.selectedService)
    val menuTemplate = menu.menuTemplate
    val template = state.template
    menuTemplate.setRevertButtonEnabled(template != null)
    menu.menuTemplate.setSelectedTemplate(template)
    updateMenu(state.menuState)
    binding.menu.menuFilter.setFilterTabs(state.lutItems)
    val menuFilter = binding.menu.menuFilter
    val filter = state.filter
    menuFilter.setSelectedFilter(filter?.lut)
    // The slider shows only if the selected LUT can be adjusted and either the filter menu is open
    // or the slider is already visible; with no filter or a fixed LUT it is hidden.
    setFilterSliderVisible(
        (isFilterMenuShown || binding.sliderFilter.visibility == View.VISIBLE) &&
            filter?.lut?.canAdjust() == true
    )
    if (filter?.lut?.canAdjust() == true) {
        binding.sliderFilter.value = filter!!.intensity
    }
    binding.menu.menuAdjust.setAdjustments(state.adjustments)
    (binding.canvas.binding.graphicView as EditorGraphicView).setItems(state.graphics)
    lifecycleScope.launch {
        scrollMenuToSelectedService()
    }
}

fun EditorPreviewActivity.updateTopAppBar(state: TopAppBarUiState) {
    val topAppBar = binding.topAppBar
    topAppBar.setUndoButtonEnabled(state.canUndo)
    topAppBar.setRedoButtonEnabled(state.canRedo)
    topAppBar.setSaveButtonState(state.saveButtonState)
    topAppBar.setSaveCount(state.saveCount)
    // The preview button is shown only while there is an edit to undo.
    binding.btnPreview.visibility = if (state.canUndo) View.VISIBLE else View.GONE
}

fun EditorPreviewActivity.showSaveDonePopupIfNeeded(state: SaveUiState) {
    if (state.showPopup) {
        showSaveDonePopup(state.result, onDismiss = { onSaveDonePopupDismissed() })
        // Keeps the result but clears showPopup, so a later emission of this state does not show
        // the popup again.
        viewModel.saveUiState.update { SaveUiState(it.result, false) }
    }
}
