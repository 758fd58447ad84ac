/*
 * Lets the text input screen read and change TextEditorViewModel's style through one
 * MutableStateFlow. Each change goes through state.update with a copied TextStyleUiState, so
 * collectors of currentStyle or state() see every new style. replayAction maps each screen action
 * to one such update or to one of the view model's setters. The JvmName makes Java callers see
 * these members on TextEditorViewModelKt.
 */
@file:JvmName("TextEditorViewModelKt")
package ixvelio.app.remove.screen.preview.addtext

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

// What the text input screen calls on TextEditorViewModel, over its style flow (mutableUiState).

/** The style being edited. */
@Suppress("UNCHECKED_CAST")
val TextEditorViewModel.state: MutableStateFlow<TextStyleUiState> get() = mutableUiState as MutableStateFlow<TextStyleUiState>

/**
 * The same flow that state casts, exposed read-only; the cast is unchecked, so a value of another
 * type fails only when it is read.
 */
val TextEditorViewModel.currentStyle: StateFlow<TextStyleUiState> get() = state

/**
 * The same flow as currentStyle, in call form.
 */
fun TextEditorViewModel.state(): StateFlow<TextStyleUiState> = state

/**
 * Each read asks the companion for the palette again; a non-String entry throws ClassCastException
 * only when that entry is used.
 */
@Suppress("UNCHECKED_CAST")
val TextEditorViewModel.colorPalette: List<String> get() = TextEditorViewModel.getColorPalette() as List<String>

/** The font of the style; every font is bundled, so there is always one. */
val TextStyleUiState.selectedFontModel: FontModel? get() = FontModel(selectedFont)

/**
 * Only the font id is kept. update retries its lambda if another write lands first, so the lambda
 * must have no side effects.
 */
fun TextEditorViewModel.setFontModel(fontModel: FontModel) = state.update { it.copy(selectedFont = fontModel.fontId) }

/** Applies one change of the screen to the style. */
fun TextEditorViewModel.replayAction(action: TextReplayAction) {
    // Letter spacing and line height arrive as Float and are truncated toward zero by toInt, e.g.
    // 2.9 becomes 2; the other values are stored as given.
    when (action) {
        // Alignment and the two colours go through the view model's own setters. LEFT and RIGHT
        // are the START and END entries, so the style stores START or END.
        TextReplayAction.AlignLeft -> setTextAlignment(TextAlignment.LEFT)
        TextReplayAction.AlignCenter -> setTextAlignment(TextAlignment.CENTER)
        TextReplayAction.AlignRight -> setTextAlignment(TextAlignment.RIGHT)
        // The flag is flipped from the value inside update, not from one read earlier, so two Bold
        // actions in a row restore the style.
        TextReplayAction.Bold -> state.update { it.copy(isBold = !it.isBold) }
        TextReplayAction.Italic -> state.update { it.copy(isItalic = !it.isItalic) }
        TextReplayAction.UnderLine -> state.update { it.copy(isUnderline = !it.isUnderline) }
        TextReplayAction.StrikeThrough -> state.update { it.copy(isStrikeThrough = !it.isStrikeThrough) }
        // The fonts ship with the app: "downloading" one just selects it.
        is TextReplayAction.DownloadFont -> setFontModel(action.fontModel)
        is TextReplayAction.ChangeOpacity -> state.update { it.copy(textOpacity = action.value) }
        is TextReplayAction.ChangeLetterSpacing -> state.update { it.copy(spacing = action.value.toInt()) }
        is TextReplayAction.ChangeLineHeight -> state.update { it.copy(lineHeight = action.value.toInt()) }
        is TextReplayAction.ChangeStrokeColor -> setStrokeColor(action.color)
        is TextReplayAction.ChangeStrokeOpacity -> state.update { it.copy(strokeOpacity = action.value) }
        is TextReplayAction.ChangeStrokeWidth -> state.update { it.copy(strokeSize = action.value) }
        is TextReplayAction.ChangeSdwColor -> setShadowColor(action.color)
        is TextReplayAction.ChangeSdwOpacity -> state.update { it.copy(shadowOpacity = action.value) }
        is TextReplayAction.ChangeSdw -> state.update { it.copy(shadowBlur = action.value) }
        is TextReplayAction.ChangeSdwAngle -> state.update { it.copy(shadowAngle = action.value) }
        is TextReplayAction.ChangeSdwDistance -> state.update { it.copy(shadowDistance = action.value) }
    }
}

/**
 * Works like a data-class copy: each field defaults to the current value, and the constructor call
 * must list them in TextStyleUiState's parameter order, so a new field has to be added here too.
 */
fun TextStyleUiState.copy(
    selectedFont: Int = this.selectedFont,
    textColor: String? = this.textColor,
    spacing: Int = this.spacing,
    lineHeight: Int = this.lineHeight,
    textAlignment: TextAlignment = this.textAlignment,
    isBold: Boolean = this.isBold,
    isItalic: Boolean = this.isItalic,
    isUnderline: Boolean = this.isUnderline,
    isStrikeThrough: Boolean = this.isStrikeThrough,
    textOpacity: Float = this.textOpacity,
    strokeColor: String? = this.strokeColor,
    strokeOpacity: Float = this.strokeOpacity,
    strokeSize: Float = this.strokeSize,
    shadowColor: String? = this.shadowColor,
    shadowOpacity: Float = this.shadowOpacity,
    shadowBlur: Float = this.shadowBlur,
    shadowAngle: Float = this.shadowAngle,
    shadowDistance: Float = this.shadowDistance,
) = TextStyleUiState(
    selectedFont, textColor, spacing, lineHeight, textAlignment, isBold, isItalic, isUnderline, isStrikeThrough,
    textOpacity, strokeColor, strokeOpacity, strokeSize, shadowColor, shadowOpacity, shadowBlur, shadowAngle, shadowDistance
)
