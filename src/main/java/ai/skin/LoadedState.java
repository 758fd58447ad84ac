/*
 * Holds the two mask bitmaps as the loaded case of MaskState, with equality and hashing done field
 * by field.
 */
package ai.skin;

import android.graphics.Bitmap;

public final class LoadedState extends MaskState {
    public final Bitmap acneMask;
    public final Bitmap whiteningMask;

    public LoadedState(Bitmap acneMask, Bitmap whiteningMask) {
        this.acneMask = acneMask;
        this.whiteningMask = whiteningMask;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoadedState)) {
            return false;
        } else {
            LoadedState state = (LoadedState) other;
            // areEqual is null-safe, so two states with null masks in the same slots compare
            // equal.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.acneMask, state.acneMask)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.whiteningMask, state.whiteningMask);
            }
        }
    }

    @Override
    public int hashCode() {
        // acneMask is dereferenced here, so it must be non-null for hashing; a null whiteningMask
        // adds 0.
        int result = this.acneMask.hashCode() * 31;
        Bitmap whiteningMask = this.whiteningMask;
        return result + (whiteningMask == null ? 0 : whiteningMask.hashCode());
    }

    @Override
    public String toString() {
        return "Loaded(acneMask=" + this.acneMask + ", whiteningMask=" + this.whiteningMask + ')';
    }
}
