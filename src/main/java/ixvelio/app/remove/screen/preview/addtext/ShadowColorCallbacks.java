/*
 * Routes the shadow-colour row's events from a TextColorEpoxyController into the editor activity.
 * Picking a palette colour or the none item writes the shadow colour into the activity's view
 * model. The picker item opens a colour-picker dialog whose result returns through
 * ColorHexCallback. StrokeColorCallbacks has the same shape but calls the stroke setter and passes
 * a different number to ColorHexCallback.
 */
package ixvelio.app.remove.screen.preview.addtext;

import androidx.fragment.app.FragmentManager;

import colorpicker.ColorPickerDialogFragment;

import colorpicker.ColorPickerLauncher;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.photoeditor.text.input.TextColorEpoxyController;

public final class ShadowColorCallbacks implements TextColorEpoxyController.Callbacks {
    public final EditorTextInputActivity activity;

    public ShadowColorCallbacks(EditorTextInputActivity activity) {
        this.activity = activity;
    }

    @Override // ixvelio.app.remove.screen.photoeditor.text.input.TextColorEpoxyController.Callbacks
    public final void onColorItemSelected(String color) {
        Intrinsics.checkNotNullParameter(color, "color");
        int i = EditorTextInputActivity.$r8$clinit;
        // The colour string is stored as given; TextEditorViewModel.setShadowColor swaps only the
        // shadowColor field of the current state.
        this.activity.getViewModel().setShadowColor(color);
    }

    @Override // ixvelio.app.remove.screen.photoeditor.text.input.TextColorEpoxyController.Callbacks
    public final void onColorPickerItemClicked() {
        int i = ColorPickerDialogFragment.$r8$clinit;
        EditorTextInputActivity editorTextInputActivity = this.activity;
        FragmentManager supportFragmentManager = editorTextInputActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        // The dialog is shown on the activity's support fragment manager; the 1 given to
        // ColorHexCallback is where this differs from the stroke variant, which passes 2.
        ColorPickerLauncher.show(supportFragmentManager, editorTextInputActivity, new ColorHexCallback(editorTextInputActivity, 1));
    }

    @Override // ixvelio.app.remove.screen.photoeditor.text.input.TextColorEpoxyController.Callbacks
    public final void onNoneItemClick() {
        int i = EditorTextInputActivity.$r8$clinit;
        // Null clears the shadow colour: setShadowColor accepts null, and TextStyleUiState keeps
        // shadowColor nullable.
        this.activity.getViewModel().setShadowColor(null);
    }
}
