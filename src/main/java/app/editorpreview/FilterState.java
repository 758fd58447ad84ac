/*
 * Value object for a chosen LUT filter: the filter item, which may be null, its float value and
 * the non-null origin image Uri, with equality and hashing over all three.
 */
package app.editorpreview;

import android.net.Uri;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.network.model.LUTItem;

public final class FilterState {

    public final LUTItem filterItem;

    public final float filterValue;

    public final Uri originImage;

    public FilterState(LUTItem filterItem, float filterValue, Uri originImage) {
        Intrinsics.checkNotNullParameter(originImage, "originImage");
        this.filterItem = filterItem;
        this.filterValue = filterValue;
        this.originImage = originImage;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterState)) {
            return false;
        }
        FilterState filterState = (FilterState) obj;
        // Float.compare makes NaN equal to NaN and tells 0.0f from -0.0f, unlike ==, so
        // filterValue -0.0f and 0.0f give unequal states.
        if (!Intrinsics.areEqual(this.filterItem, filterState.filterItem) || Float.compare(this.filterValue, filterState.filterValue) != 0 || !Intrinsics.areEqual(this.originImage, filterState.originImage)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        LUTItem filterItem = this.filterItem;
        // The filterItem hash, or 0 if null, times 31 is combined with filterValue by
        // HashUtils.combineFloat, and the originImage hash is added last.
        return this.originImage.hashCode() + HashUtils.combineFloat(this.filterValue, (filterItem == null ? 0 : filterItem.hashCode()) * 31, 31);
    }

    public final String toString() {
        return "FilterState(filterItem=" + this.filterItem + ", filterValue=" + this.filterValue + ", originImage=" + this.originImage + ")";
    }
}
