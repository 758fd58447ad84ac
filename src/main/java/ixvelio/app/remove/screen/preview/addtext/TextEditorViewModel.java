/*
 * Holds the text editor's style state. The constructor requires an EditorTextStyle under the key
 * "text_style" in the SavedStateHandle and copies its eighteen fields into a MutableStateFlow of
 * TextStyleUiState. Each setter changes one field through copy$default inside a compare-and-set
 * retry loop, so an update made by another caller in between is not overwritten. A separate
 * uiState flow, shared in the view model's scope, is also built in the constructor.
 */
package ixvelio.app.remove.screen.preview.addtext;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;

import java.util.List;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class TextEditorViewModel extends ViewModel {
    public final MutableStateFlow mutableUiState;
    public final SavedStateHandle savedStateHandle;
    public final StateFlow uiState;

    public TextEditorViewModel(SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.savedStateHandle = savedStateHandle;
        // uiState starts as an empty list and keeps its upstream running for 5000 ms after the
        // last collector leaves; Long.MAX_VALUE means the last value stays cached and is never
        // reset to the initial list.
        this.uiState = FlowKt.stateIn(FlowKt.flow(new UiState(2, null)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), CollectionsKt.emptyList());
        Object obj = savedStateHandle.get("text_style");
        // A missing key fails construction with IllegalArgumentException, so the opener must put
        // the style into the saved state first.
        if (obj == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        EditorTextStyle editorTextStyle = (EditorTextStyle) obj;
        int i = editorTextStyle.selectedFont;
        String str = editorTextStyle.textColor;
        int i2 = editorTextStyle.spacing;
        int i3 = editorTextStyle.lineHeight;
        TextAlignment textAlignment = editorTextStyle.textAlignment;
        boolean z = editorTextStyle.isBold;
        boolean z2 = editorTextStyle.isItalic;
        boolean z3 = editorTextStyle.isUnderline;
        boolean z4 = editorTextStyle.isStrikeThrough;
        float f = editorTextStyle.textOpacity;
        String str2 = editorTextStyle.strokeColor;
        float f2 = editorTextStyle.strokeOpacity;
        float f3 = editorTextStyle.strokeSize;
        String str3 = editorTextStyle.shadowColor;
        float f4 = editorTextStyle.shadowOpacity;
        float f5 = editorTextStyle.shadowBlur;
        float f6 = editorTextStyle.shadowAngle;
        float f7 = editorTextStyle.shadowDistance;
        // The arguments follow the TextStyleUiState constructor order position by position;
        // several share a type, so reordering either side would silently swap values.
        this.mutableUiState = StateFlowKt.MutableStateFlow(new TextStyleUiState(i, str, i2, i3, textAlignment, z, z2, z3, z4, f, str2, f2, f3, str3, f4, f5, f6, f7));
    }

    /**
     * listOf builds a new list of twenty hex colour strings on each call.
     */
    public static List getColorPalette() {
        return CollectionsKt.listOf(new String[]{"#000000", "#FFFFFF", "#967BB6", "#9B4F96", "#DA70D6", "#FFC0CB", "#FFDAB9", "#FF7F50", "#FFA07A", "#FFD700", "#FFFF00", "#7FFF00", "#00FF00", "#008000", "#008080", "#0000FF", "#4B0082", "#DDA0DD", "#FF0000", "#5E17EB"});
    }

    public final void setShadowColor(String str) {
        MutableStateFlow mutableStateFlow;
        Object value;
        // 253951 is all eighteen field bits (262143) minus 8192, so copy$default keeps every field
        // except shadowColor, which takes str; the loop retries if the value changed between
        // getValue and compareAndSet.
        do {
            mutableStateFlow = this.mutableUiState;
        } while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), TextStyleUiState.copy$default((TextStyleUiState) value, 0, null, 0, 0, null, false, false, false, false, 0.0f, null, 0.0f, 0.0f, str, 0.0f, 0.0f, 0.0f, 0.0f, 253951)));
    }

    public final void setStrokeColor(String str) {
        MutableStateFlow mutableStateFlow;
        Object value;
        // 261119 is 262143 minus 1024, which clears only the strokeColor bit, so str, which may be
        // null, replaces the stroke colour and every other field is kept.
        do {
            mutableStateFlow = this.mutableUiState;
        } while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), TextStyleUiState.copy$default((TextStyleUiState) value, 0, null, 0, 0, null, false, false, false, false, 0.0f, str, 0.0f, 0.0f, null, 0.0f, 0.0f, 0.0f, 0.0f, 261119)));
    }

    public final void setTextAlignment(TextAlignment align) {
        MutableStateFlow mutableStateFlow;
        Object value;
        // 262127 is 262143 minus 16, which clears only the textAlignment bit; a null align still
        // fails, because copy$default checks the merged alignment.
        do {
            mutableStateFlow = this.mutableUiState;
        } while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), TextStyleUiState.copy$default((TextStyleUiState) value, 0, null, 0, 0, align, false, false, false, false, 0.0f, null, 0.0f, 0.0f, null, 0.0f, 0.0f, 0.0f, 0.0f, 262127)));
    }

    public final void setTextColor(String color) {
        // Unlike the stroke and shadow setters, a null text colour is rejected here before the
        // loop starts.
        Intrinsics.checkNotNullParameter(color, "color");
        MutableStateFlow mutableStateFlow;
        Object value;
        // 262141 is 262143 minus 2, which clears only the textColor bit, so color replaces the
        // text colour and all other fields are kept.
        do {
            mutableStateFlow = this.mutableUiState;
        } while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), TextStyleUiState.copy$default((TextStyleUiState) value, 0, color, 0, 0, null, false, false, false, false, 0.0f, null, 0.0f, 0.0f, null, 0.0f, 0.0f, 0.0f, 0.0f, 262141)));
    }

    /** setTextAlignment under the name the alignment buttons use. */
    public final void updateTextAlignment(TextAlignment align) {
        setTextAlignment(align);
    }
}
