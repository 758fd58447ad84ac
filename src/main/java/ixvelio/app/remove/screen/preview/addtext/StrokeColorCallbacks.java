/*
 * Routes the stroke-colour row's events from a TextColorEpoxyController into the editor activity.
 * A palette pick stores that colour as the stroke colour on the activity's view model, and the
 * none item stores null. The picker item opens a colour-picker dialog whose result returns through
 * ColorHexCallback built with 2. The shadow variant mirrors this one with its own setter and
 * number.
 */
package ixvelio.app.remove.screen.preview.addtext;

import androidx.fragment.app.FragmentManager;

import colorpicker.ColorPickerDialogFragment;

import colorpicker.ColorPickerLauncher;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.photoeditor.text.input.TextColorEpoxyController;

public final class StrokeColorCallbacks implements TextColorEpoxyController.Callbacks {
    public final EditorTextInputActivity activity;

    public StrokeColorCallbacks(EditorTextInputActivity activity) {
        this.activity = activity;
    }

    @Override // ixvelio.app.remove.screen.photoeditor.text.input.TextColorEpoxyController.Callbacks
    public final void onColorItemSelected(String color) {
        Intrinsics.checkNotNullParameter(color, "color");
        int i = EditorTextInputActivity.$r8$clinit;
        // The colour string is stored unchanged; setStrokeColor replaces only strokeColor and
        // keeps every other field of the current state.
        this.activity.getViewModel().setStrokeColor(color);
    }

    @Override // ixvelio.app.remove.screen.photoeditor.text.input.TextColorEpoxyController.Callbacks
    public final void onColorPickerItemClicked() {
        int i = ColorPickerDialogFragment.$r8$clinit;
        EditorTextInputActivity editorTextInputActivity = this.activity;
        FragmentManager supportFragmentManager = editorTextInputActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        // The picker dialog uses the activity's support fragment manager; the 2 passed to
        // ColorHexCallback is this class's only difference from the shadow variant's picker call,
        // which passes 1.
        ColorPickerLauncher.show(supportFragmentManager, editorTextInputActivity, new ColorHexCallback(editorTextInputActivity, 2));
    }

    @Override // ixvelio.app.remove.screen.photoeditor.text.input.TextColorEpoxyController.Callbacks
    public final void onNoneItemClick() {
        int i = EditorTextInputActivity.$r8$clinit;
        // Null clears the stroke colour, since strokeColor is a nullable field of
        // TextStyleUiState.
        this.activity.getViewModel().setStrokeColor(null);
    }
}
