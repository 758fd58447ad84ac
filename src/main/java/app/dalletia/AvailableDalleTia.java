/*
 * Holds two optional counts and looks one up by feature key; equality and hashing compare both
 * counts as values, with null equal only to null.
 */
package app.dalletia;

import kotlin.jvm.internal.Intrinsics;

public final class AvailableDalleTia {
    public final Integer bellaZo;
    public final Integer editorPreview;

    public AvailableDalleTia(Integer bellaZo, Integer editorPreview) {
        this.bellaZo = bellaZo;
        this.editorPreview = editorPreview;
    }

    /**
     * Only the exact keys "enhance_video" and "editor_preview" match, returning bellaZo and
     * editorPreview in turn. Any other key, null included, returns null, as does a matching key
     * whose count is null.
     */
    public final Integer getCountFor(String featureName) {
        if(Intrinsics.areEqual(featureName , "enhance_video")) {
            return bellaZo;
        }
        if(Intrinsics.areEqual(featureName , "editor_preview")) {
            return editorPreview;
        }
        return null;
    }

    /**
     * Two instances are equal when each count is null in both or equal by value in both; for
     * example counts (2, null) equal (2, null) but not (2, 0).
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AvailableDalleTia)) {
            return false;
        }
        AvailableDalleTia availablesavingcounter = (AvailableDalleTia) object;
        Integer bellaZo = availablesavingcounter.bellaZo;

        if (this.bellaZo == null) {
            if (bellaZo != null) {
                return false;
            }
        } else if (!Intrinsics.areEqual(this.bellaZo , bellaZo)) {
            return false;
        }

        if (editorPreview == null) {
            if (availablesavingcounter.editorPreview != null) {
                return false;
            }
        } else if (!Intrinsics.areEqual(editorPreview , availablesavingcounter.editorPreview)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int bellaZoHashCode = bellaZo == null ? 0: bellaZo.hashCode();
        int editorPreviewHashCode = editorPreview == null ? 0 : editorPreview.hashCode();
        // Example: bellaZo 2 and editorPreview 3 give 2*31+3 = 65. A null field counts as 0.
        return (bellaZoHashCode * 31)+ editorPreviewHashCode;
    }

    @Override
    public final String toString() {
        return "AvailableDalleTia(bellaZo=" + this.bellaZo + ", editorPreview=" + this.editorPreview + ")";
    }
}
