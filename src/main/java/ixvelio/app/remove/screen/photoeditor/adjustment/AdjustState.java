/*
 * An immutable pair of the selected adjustment id and a map from ids to values. Equality is by
 * content, so two states holding equal ids and equal maps compare equal.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AdjustState {
    public final String selectedAdjustId;
    public final Map<String, Float> adjustValues;

    public AdjustState(String selectedAdjustId, Map<String, Float> adjustValues) {
        this.selectedAdjustId = selectedAdjustId;
        this.adjustValues = adjustValues;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdjustState)) return false;
        final AdjustState other = (AdjustState) o;
        // Intrinsics.areEqual accepts nulls on either side.
        if (!Intrinsics.areEqual(selectedAdjustId, other.selectedAdjustId))
            return false;
        if (!Intrinsics.areEqual(adjustValues, other.adjustValues))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode calls hashCode on both fields directly, so it needs both to be non-null.
        int result = selectedAdjustId.hashCode();
        result = 31 * result + adjustValues.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "AdjustState(" +
                "selectedAdjustId=" + selectedAdjustId +
                ", adjustValues=" + adjustValues +
                ')';
    }
}
