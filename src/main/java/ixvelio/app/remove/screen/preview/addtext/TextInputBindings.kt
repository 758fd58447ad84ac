package ixvelio.app.remove.screen.preview.addtext

import ixvelio.app.remove.screen.photoeditor.text.input.TextColorEpoxyController

// The text input screen's members under the setter and getter names its helpers call.

fun EditorTextInputActivity.getViewModel(): TextEditorViewModel = viewModel

fun TextColorEpoxyController.setColors(colors: List<*>) {
    this.colors = colors.map { it as String }
}

fun TextColorEpoxyController.setCallbacks(callbacks: TextColorEpoxyController.Callbacks?) {
    this.callbacks = callbacks
}

fun TextColorEpoxyController.setSelectedItem(item: String?) {
    selectedItem = item
}

fun FontEpoxyController.setSelectedFont(fontId: Int) {
    selectedFont = fontId
}

/** The font resource of the style. */
val TextStyleUiState.font: Int get() = selectedFont
