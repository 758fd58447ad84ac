/*
 * One click listener class serves several buttons of the text input screen, and action picks the
 * behaviour. 0 confirms, 1, 5 and 6 toggle uppercase, bold and italic, 2 to 4 set left, right and
 * center alignment, and any other value toggles underline. Toggles and alignment change the view
 * model's MutableStateFlow of TextStyleUiState. Confirm reads that state, plus the style saved
 * under text_style in the view model's SavedStateHandle, returns both text and style as the
 * activity result and finishes the activity.
 */
package ixvelio.app.remove.screen.preview.addtext;

import android.content.Intent;
import android.view.View;

import ui.binding.EditorTextBinding;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class TextInputClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values above 6 and negative values all reach the underline
     * branch.
     */
    public final int action;
    public final EditorTextInputActivity activity;

    public TextInputClickListener(EditorTextInputActivity editorTextInputActivity, int i) {
        this.action = i;
        this.activity = editorTextInputActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        EditorTextInputActivity editorTextInputActivity = this.activity;
        switch (i) {
            case 0: {
                // The binding must be set before a confirm click; otherwise Kotlin's
                // uninitialised-property exception is thrown, and the throw null after it is never
                // reached.
                EditorTextBinding binding = editorTextInputActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String text = String.valueOf(binding.textInput.getText());
                TextEditorViewModel viewModel = editorTextInputActivity.getViewModel();
                // A style must already be stored under text_style; if it is missing,
                // IllegalArgumentException is thrown and the activity stays open with no result
                // set.
                Object savedStyle = viewModel.savedStateHandle.get("text_style");
                if (savedStyle == null) {
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
                EditorTextStyle style = (EditorTextStyle) savedStyle;
                MutableStateFlow uiState = viewModel.mutableUiState;
                // Each field is read from the state's current value in turn and passed by position
                // to the EditorTextStyle constructor, so the order must match that constructor;
                // for example, lineHeight goes in through the local textOpacity.
                int fontIndex = ((TextStyleUiState) uiState.getValue()).fontIndex;
                String textColor = ((TextStyleUiState) uiState.getValue()).textColor;
                int textSize = ((TextStyleUiState) uiState.getValue()).textSize;
                int textOpacity = ((TextStyleUiState) uiState.getValue()).lineHeight;
                TextAlignment textAlignment = ((TextStyleUiState) uiState.getValue()).textAlignment;
                boolean bold = ((TextStyleUiState) uiState.getValue()).bold;
                boolean italic = ((TextStyleUiState) uiState.getValue()).italic;
                boolean underline = ((TextStyleUiState) uiState.getValue()).underline;
                boolean uppercase = ((TextStyleUiState) uiState.getValue()).uppercase;
                float letterSpacing = ((TextStyleUiState) uiState.getValue()).letterSpacing;
                String strokeColor = ((TextStyleUiState) uiState.getValue()).strokeColor;
                float strokeWidth = ((TextStyleUiState) uiState.getValue()).strokeWidth;
                float strokeOpacity = ((TextStyleUiState) uiState.getValue()).strokeSize;
                String shadowColor = ((TextStyleUiState) uiState.getValue()).shadowColor;
                float shadowRadius = ((TextStyleUiState) uiState.getValue()).shadowRadius;
                float shadowOffsetX = ((TextStyleUiState) uiState.getValue()).shadowOffsetX;
                float shadowOffsetY = ((TextStyleUiState) uiState.getValue()).shadowOffsetY;
                float shadowOpacity = ((TextStyleUiState) uiState.getValue()).shadowDistance;
                // The id comes from the saved style, not from the UI state, so the returned style
                // keeps the id of the stored one.
                UUID id = style.id;
                EditorTextStyle newStyle = new EditorTextStyle(id, fontIndex, textColor, textSize, textOpacity,
                        textAlignment, bold, italic, underline, uppercase, letterSpacing, strokeColor, strokeWidth,
                        strokeOpacity, shadowColor, shadowRadius, shadowOffsetX, shadowOffsetY, shadowOpacity);
                Intent intent = new Intent();
                intent.putExtra("text_value", text);
                intent.putExtra("text_style", newStyle);
                // -1 is Activity.RESULT_OK; the text goes under text_value and the rebuilt style
                // under text_style.
                editorTextInputActivity.setResult(-1, intent);
                editorTextInputActivity.finish();
                return;
            }
            case 1: {
                TextEditorViewModel viewModel = editorTextInputActivity.getViewModel();
                // The toggled value is computed once, before the loop, from the state at that
                // moment; a retry keeps this value and redoes only the copy on the newer state.
                boolean uppercase = !((TextStyleUiState) editorTextInputActivity.getViewModel().mutableUiState.getValue()).uppercase;
                MutableStateFlow uiState = viewModel.mutableUiState;
                Object value;
                // retry until the new state wins the compare-and-set
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        TextStyleUiState.copy$default((TextStyleUiState) value, 0, null, 0, 0, null, false, false, false,
                        uppercase, 0.0F, null, 0.0F, 0.0F, null, 0.0F, 0.0F, 0.0F, 0.0F, 261887))) {}
                return;
            }
            case 2:
                // Alignment buttons hand the change to the view model's updateTextAlignment rather
                // than editing the flow here.
                editorTextInputActivity.getViewModel().updateTextAlignment(TextAlignment.LEFT);
                return;
            case 3:
                editorTextInputActivity.getViewModel().updateTextAlignment(TextAlignment.RIGHT);
                return;
            case 4:
                editorTextInputActivity.getViewModel().updateTextAlignment(TextAlignment.CENTER);
                return;
            case 5: {
                TextEditorViewModel viewModel = editorTextInputActivity.getViewModel();
                boolean bold = !((TextStyleUiState) editorTextInputActivity.getViewModel().mutableUiState.getValue()).bold;
                MutableStateFlow uiState = viewModel.mutableUiState;
                Object value;
                // 262111 is 262143 minus 32, clearing bit 5, so only the sixth argument, bold,
                // replaces the current value.
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        TextStyleUiState.copy$default((TextStyleUiState) value, 0, null, 0, 0, null, bold, false, false,
                        false, 0.0F, null, 0.0F, 0.0F, null, 0.0F, 0.0F, 0.0F, 0.0F, 262111))) {}
                return;
            }
            case 6: {
                TextEditorViewModel viewModel = editorTextInputActivity.getViewModel();
                boolean italic = !((TextStyleUiState) editorTextInputActivity.getViewModel().mutableUiState.getValue()).italic;
                MutableStateFlow uiState = viewModel.mutableUiState;
                Object value;
                // 262079 clears bit 6 (64), so only italic, the seventh argument, is applied.
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        TextStyleUiState.copy$default((TextStyleUiState) value, 0, null, 0, 0, null, false, italic, false,
                        false, 0.0F, null, 0.0F, 0.0F, null, 0.0F, 0.0F, 0.0F, 0.0F, 262079))) {}
                return;
            }
            default: {
                TextEditorViewModel viewModel = editorTextInputActivity.getViewModel();
                boolean underline = !((TextStyleUiState) editorTextInputActivity.getViewModel().mutableUiState.getValue()).underline;
                MutableStateFlow uiState = viewModel.mutableUiState;
                Object value;
                // 262015 clears bit 7 (128), so only underline, the eighth argument, is applied.
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        TextStyleUiState.copy$default((TextStyleUiState) value, 0, null, 0, 0, null, false, false,
                        underline, false, 0.0F, null, 0.0F, 0.0F, null, 0.0F, 0.0F, 0.0F, 0.0F, 262015))) {}
                return;
            }
        }
    }
}
