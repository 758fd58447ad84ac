/*
 * Immutable record of the undoable part of the background editor's state: the selected item pair,
 * opacity, blur, and the object and background transforms. The view model pushes one onto its undo
 * stack for each distinct change. equals, hashCode and toString cover the five fields in
 * declaration order.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import transform.ImageTransform;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryParams {

    /**
     * Raw Pair of category and item id, which may be null when nothing was selected.
     */
    public final Pair selectedItemId;
    public final float opacity;
    public final float blur;
    public final ImageTransform objectInfo;
    public final ImageTransform backgroundInfo;

    public HistoryParams(Pair selectedItem, float opacity, float blur, ImageTransform objectInfo, ImageTransform backgroundInfo) {
        this.selectedItemId = selectedItem;
        this.opacity = opacity;
        this.blur = blur;
        this.objectInfo = objectInfo;
        this.backgroundInfo = backgroundInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof HistoryParams)) {
                return false;
            }
            HistoryParams historyParams = (HistoryParams) obj;
            if (!Intrinsics.areEqual(this.selectedItemId, historyParams.selectedItemId)) {
                return false;
            }
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f.
            // pushHistory does not call this method; it makes its own == checks on these fields.
            if (Float.compare(this.opacity, historyParams.opacity) != 0) {
                return false;
            }
            if (Float.compare(this.blur, historyParams.blur) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.objectInfo, historyParams.objectInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.backgroundInfo, historyParams.backgroundInfo)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        Pair selectedText = this.selectedItemId;
        int i2 = 0;
        if (selectedText == null) {
            i = 0;
        } else {
            i = selectedText.hashCode();
        }
        // The same 31-multiplier fold as the UI models: the pair hash, then opacity, then blur,
        // then each transform, with 0 for any null.
        i = (Float.hashCode(this.blur) + (Float.hashCode(this.opacity) + i * 31) * 31) * 31;
        ImageTransform imageTransform = this.objectInfo;
        int i3;
        if (imageTransform == null) {
            i3 = 0;
        } else {
            i3 = imageTransform.hashCode();
        }
        i = (i + i3) * 31;
        ImageTransform imageTransform2 = this.backgroundInfo;
        if (imageTransform2 != null) {
            i2 = imageTransform2.hashCode();
        }
        return i + i2;
    }

    @Override
    public final String toString() {
        // Prints all five fields using each one's own toString.
        StringBuilder sb = new StringBuilder("HistoryParams(selectedItemId=");
        sb.append(this.selectedItemId);
        sb.append(", opacity=");
        sb.append(this.opacity);
        sb.append(", blur=");
        sb.append(this.blur);
        sb.append(", objectInfo=");
        sb.append(this.objectInfo);
        sb.append(", backgroundInfo=");
        sb.append(this.backgroundInfo);
        sb.append(')');
        return sb.toString();
    }
}
