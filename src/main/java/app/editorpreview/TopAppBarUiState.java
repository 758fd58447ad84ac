/*
 * Immutable state for the top app bar: undo and redo availability, an optional saveCount and a
 * non-null SaveButtonState, compared and hashed by all four fields.
 */
package app.editorpreview;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import savebutton.SaveButtonState;

public final class TopAppBarUiState {

    public final boolean isUndoAvailable;

    public final boolean isRedoAvailable;

    public final Integer saveCount;

    public final SaveButtonState saveButtonState;

    public TopAppBarUiState(boolean isUndoAvailable, boolean isRedoAvailable, Integer saveCount, SaveButtonState saveButtonState) {
        Intrinsics.checkNotNullParameter(saveButtonState, "saveButtonState");
        this.isUndoAvailable = isUndoAvailable;
        this.isRedoAvailable = isRedoAvailable;
        this.saveCount = saveCount;
        this.saveButtonState = saveButtonState;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopAppBarUiState)) {
            return false;
        }
        TopAppBarUiState topAppBarUiState = (TopAppBarUiState) obj;
        // saveButtonState is compared by reference with !=, while saveCount uses
        // Intrinsics.areEqual, so two null counts are equal.
        if (this.isUndoAvailable != topAppBarUiState.isUndoAvailable || this.isRedoAvailable != topAppBarUiState.isRedoAvailable || !Intrinsics.areEqual(this.saveCount, topAppBarUiState.saveCount) || this.saveButtonState != topAppBarUiState.saveButtonState) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Boolean.hashCode(isUndoAvailable) * 31 is combined with isRedoAvailable by
        // HashUtils.combineBoolean. The saveCount hash, or 0 when null, is added and the sum
        // multiplied by 31, and the saveButtonState hash is added last.
        int undoRedoHash = HashUtils.combineBoolean(this.isRedoAvailable, Boolean.hashCode(this.isUndoAvailable) * 31, 31);
        Integer count = this.saveCount;
        return this.saveButtonState.hashCode() + ((undoRedoHash + (count == null ? 0 : count.hashCode())) * 31);
    }

    public final String toString() {
        return "TopAppBarUiState(isUndoAvailable=" + this.isUndoAvailable + ", isRedoAvailable=" + this.isRedoAvailable + ", saveCount=" + this.saveCount + ", saveButtonState=" + this.saveButtonState + ")";
    }
}
