/*
 * One slider listener class serves several sliders of the text input screen, and action picks
 * which TextStyleUiState field a moved slider writes. onValueChange handles action 0, the text
 * size, itself and passes every other action to applySliderValue. That method writes the raw float
 * into one field, or for action 7 a truncated int. Every write is a compare-and-set loop on the
 * view model's MutableStateFlow that copies the current state with one field replaced.
 */
package ixvelio.app.remove.screen.preview.addtext;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class TextSliderListener implements BaseOnChangeListener {
    /**
     * 0 to 7 pick specific fields; any other value reaches the default branch, which writes the
     * tenth field.
     */
    public final int action;
    public final EditorTextInputActivity activity;

    public TextSliderListener(EditorTextInputActivity editorTextInputActivity, int i) {
        this.action = i;
        this.activity = editorTextInputActivity;
    }

    @Override
    public final void onValueChange(Object obj, float f10, boolean z10) {
        switch (this.action) {
            case 0: {
                TextEditorViewModel viewModel = this.activity.getViewModel();
                // The cast truncates toward zero, so 14.7 becomes 14.
                int textSize = (int) f10;
                MutableStateFlow uiState = viewModel.mutableUiState;
                Object value;
                // retry until the new state wins the compare-and-set
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        TextStyleUiState.copy$default((TextStyleUiState) value, 0, null, textSize, 0, null, false, false,
                        false, false, 0.0F, null, 0.0F, 0.0F, null, 0.0F, 0.0F, 0.0F, 0.0F, 262139))) {}
                return;
            }
            case 1:
                applySliderValue((Slider) obj, f10, z10);
                return;
            case 2:
                applySliderValue((Slider) obj, f10, z10);
                return;
            case 3:
                applySliderValue((Slider) obj, f10, z10);
                return;
            case 4:
                applySliderValue((Slider) obj, f10, z10);
                return;
            case 5:
                applySliderValue((Slider) obj, f10, z10);
                return;
            case 6:
                applySliderValue((Slider) obj, f10, z10);
                return;
            case 7:
                applySliderValue((Slider) obj, f10, z10);
                return;
            default:
                applySliderValue((Slider) obj, f10, z10);
                return;
        }
    }

    /**
     * onValueChange calls this only for actions other than 0; there is no case 0 here, so a 0
     * passed in would fall to the default branch.
     */
    public final void applySliderValue(Slider slider, float f10, boolean z10) {
        int i = this.action;
        EditorTextInputActivity editorTextInputActivity = this.activity;
        switch (i) {
            case 1: {
                MutableStateFlow uiState = editorTextInputActivity.getViewModel().mutableUiState;
                Object value;
                // 260095 is 262143 minus 2048, clearing bit 11, so f10 lands in the twelfth field.
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        TextStyleUiState.copy$default((TextStyleUiState) value, 0, null, 0, 0, null, false, false, false,
                        false, 0.0F, null, f10, 0.0F, null, 0.0F, 0.0F, 0.0F, 0.0F, 260095))) {}
                return;
            }
            case 2: {
                MutableStateFlow uiState = editorTextInputActivity.getViewModel().mutableUiState;
                Object value;
                // 258047 clears bit 12 (4096), so f10 goes to the thirteenth field.
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        TextStyleUiState.copy$default((TextStyleUiState) value, 0, null, 0, 0, null, false, false, false,
                        false, 0.0F, null, 0.0F, f10, null, 0.0F, 0.0F, 0.0F, 0.0F, 258047))) {}
                return;
            }
            case 3: {
                MutableStateFlow uiState = editorTextInputActivity.getViewModel().mutableUiState;
                Object value;
                // 245759 clears bit 14 (16384), so f10 goes to the fifteenth field.
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        TextStyleUiState.copy$default((TextStyleUiState) value, 0, null, 0, 0, null, false, false, false,
                        false, 0.0F, null, 0.0F, 0.0F, null, f10, 0.0F, 0.0F, 0.0F, 245759))) {}
                return;
            }
            case 4: {
                MutableStateFlow uiState = editorTextInputActivity.getViewModel().mutableUiState;
                Object value;
                // 229375 clears bit 15 (32768), so f10 goes to the sixteenth field.
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        TextStyleUiState.copy$default((TextStyleUiState) value, 0, null, 0, 0, null, false, false, false,
                        false, 0.0F, null, 0.0F, 0.0F, null, 0.0F, f10, 0.0F, 0.0F, 229375))) {}
                return;
            }
            case 5: {
                MutableStateFlow uiState = editorTextInputActivity.getViewModel().mutableUiState;
                Object value;
                // 196607 clears bit 16 (65536), so f10 goes to the seventeenth field.
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        TextStyleUiState.copy$default((TextStyleUiState) value, 0, null, 0, 0, null, false, false, false,
                        false, 0.0F, null, 0.0F, 0.0F, null, 0.0F, 0.0F, f10, 0.0F, 196607))) {}
                return;
            }
            case 6: {
                MutableStateFlow uiState = editorTextInputActivity.getViewModel().mutableUiState;
                Object value;
                // 131071 clears bit 17 (131072), so f10 goes to the eighteenth and last field.
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        TextStyleUiState.copy$default((TextStyleUiState) value, 0, null, 0, 0, null, false, false, false,
                        false, 0.0F, null, 0.0F, 0.0F, null, 0.0F, 0.0F, 0.0F, f10, 131071))) {}
                return;
            }
            case 7: {
                TextEditorViewModel viewModel = editorTextInputActivity.getViewModel();
                // Truncated like the text size, so 3.9 becomes 3; 262135 clears bit 3 (8), so the
                // value lands in the fourth field.
                int textOpacity = (int) f10;
                MutableStateFlow uiState = viewModel.mutableUiState;
                Object value;
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        TextStyleUiState.copy$default((TextStyleUiState) value, 0, null, 0, textOpacity, null, false,
                        false, false, false, 0.0F, null, 0.0F, 0.0F, null, 0.0F, 0.0F, 0.0F, 0.0F, 262135))) {}
                return;
            }
            default: {
                MutableStateFlow uiState = editorTextInputActivity.getViewModel().mutableUiState;
                Object value;
                // 261631 clears bit 9 (512), writing f10 into the tenth field.
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        TextStyleUiState.copy$default((TextStyleUiState) value, 0, null, 0, 0, null, false, false, false,
                        false, f10, null, 0.0F, 0.0F, null, 0.0F, 0.0F, 0.0F, 0.0F, 261631))) {}
                return;
            }
        }
    }
}
