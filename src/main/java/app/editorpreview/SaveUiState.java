/*
 * Outcome of a save: the nullable SaveImageResult and whether the save-done popup is shown,
 * compared and hashed by both fields.
 */
package app.editorpreview;

import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.data.SaveImageResult;

public final class SaveUiState {

    public final SaveImageResult saveResult;

    public final boolean showSaveDonePopup;

    public SaveUiState(SaveImageResult saveImageResult, boolean showSaveDonePopup) {
        this.saveResult = saveImageResult;
        this.showSaveDonePopup = showSaveDonePopup;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveUiState)) {
            return false;
        }
        SaveUiState saveUiState = (SaveUiState) obj;
        if (!Intrinsics.areEqual(this.saveResult, saveUiState.saveResult) || this.showSaveDonePopup != saveUiState.showSaveDonePopup) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        SaveImageResult saveImageResult = this.saveResult;
        // A null saveResult hashes as 0, so with showSaveDonePopup true the hash is 0 * 31 +
        // Boolean.hashCode(true) = 1231, and 1237 when false.
        return Boolean.hashCode(this.showSaveDonePopup) + ((saveImageResult == null ? 0 : saveImageResult.hashCode()) * 31);
    }

    public final String toString() {
        return "SaveUiState(saveResult=" + this.saveResult + ", showSaveDonePopup=" + this.showSaveDonePopup + ")";
    }
}
