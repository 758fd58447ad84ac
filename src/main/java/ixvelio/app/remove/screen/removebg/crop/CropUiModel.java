/*
 * Immutable snapshot of the crop screen state: the offered ratios, the cropped image and its mask
 * as bitmaps and as file paths, the crop rectangle and a progress setting. No instance is ever
 * changed after construction. The static copy builds a new model, using a bit mask to choose which
 * fields come from the old model and which from the arguments. equals, hashCode and toString cover
 * all seven fields in declaration order. Only ratios is required to be non-null; each other field
 * may be null.
 */
package ixvelio.app.remove.screen.removebg.crop;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.List;

import progress.EffectSettings;

import kotlin.jvm.internal.Intrinsics;

public final class CropUiModel {

    /**
     * Never null, because both the constructor and copy check it. That is why hashCode calls its
     * hashCode directly while every other field falls back to 0 when null.
     */
    public final List ratios;
    /**
     * The cropped image and its matching mask; either may be null, as in the empty state the crop
     * view model starts with.
     */
    public final Bitmap croppedBitmap;
    public final Bitmap croppedMaskBitmap;
    /**
     * Null until a crop region is set; a null rectangle adds 0 to hashCode and equals another
     * null.
     */
    public final Rect cropRect;
    public final String croppedBitmapPath;
    public final String croppedMaskBitmapPath;
    public final EffectSettings progressLoading;

    public CropUiModel(List list,
                       Bitmap bitmap,
                       Bitmap bitmap2,
                       Rect rect,
                       String str,
                       String str2,
                       EffectSettings effectSettings) {
        // Throws through the Kotlin intrinsic if ratios is null; the other six arguments are
        // stored exactly as given, nulls included.
        Intrinsics.checkNotNullParameter(list, "ratios");
        this.ratios = list;
        this.croppedBitmap = bitmap;
        this.croppedMaskBitmap = bitmap2;
        this.cropRect = rect;
        this.croppedBitmapPath = str;
        this.croppedMaskBitmapPath = str2;
        this.progressLoading = effectSettings;
    }

    /**
     * Each set bit in i keeps the matching field from cropUiModel and ignores the argument; a
     * clear bit takes the argument, even a null one. The bits are 1 ratios, 2 croppedBitmap, 4
     * croppedMaskBitmap, 8 cropRect, 16 croppedBitmapPath, 32 croppedMaskBitmapPath and 64
     * progressLoading. For example, i = 126 (2+4+8+16+32+64) keeps every field except ratios, so
     * only the ratio list is replaced.
     */
    public static CropUiModel copy(CropUiModel cropUiModel,
                                   List arrayList,
                                   Bitmap bitmap,
                                   Bitmap bitmap2,
                                   Rect rect,
                                   String str,
                                   String str2,
                                   EffectSettings effectSettings,
                                   int i) {
        if ((i & 1) != 0) {
            arrayList = cropUiModel.ratios;
        }
        if ((i & 2) != 0) {
            bitmap = cropUiModel.croppedBitmap;
        }
        if ((i & 4) != 0) {
            bitmap2 = cropUiModel.croppedMaskBitmap;
        }
        if ((i & 8) != 0) {
            rect = cropUiModel.cropRect;
        }
        if ((i & 16) != 0) {
            str = cropUiModel.croppedBitmapPath;
        }
        if ((i & 32) != 0) {
            str2 = cropUiModel.croppedMaskBitmapPath;
        }
        if ((i & 64) != 0) {
            effectSettings = cropUiModel.progressLoading;
        }
        // Dereferences the source model so that a null one throws here, even when i is 0 and no
        // field was read from it.
        cropUiModel.getClass();
        Intrinsics.checkNotNullParameter(arrayList, "ratios");
        CropUiModel cropUiModel2 = new CropUiModel(arrayList,
                bitmap,
                bitmap2,
                rect,
                str,
                str2,
                effectSettings);
        return cropUiModel2;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares fields in declaration order with Intrinsics.areEqual, which counts two nulls as
        // equal and otherwise calls equals on this model's field. The first mismatch returns
        // false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CropUiModel)) {
            return false;
        }
        CropUiModel cropUiModel = (CropUiModel) obj;
        if (!Intrinsics.areEqual(this.ratios, cropUiModel.ratios)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.croppedBitmap, cropUiModel.croppedBitmap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.croppedMaskBitmap, cropUiModel.croppedMaskBitmap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cropRect, cropUiModel.cropRect)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.croppedBitmapPath, cropUiModel.croppedBitmapPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.croppedMaskBitmapPath, cropUiModel.croppedMaskBitmapPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.progressLoading, cropUiModel.progressLoading)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        // Uses the usual 31-multiplier fold, h = ((((((ratios*31 + bitmap)*31 + mask)*31 +
        // rect)*31 + path)*31 + maskPath)*31 + progress), with 0 for each null field. The variable
        // i is reused as scratch for every nullable field, and int overflow simply wraps.
        int hashCode = this.ratios.hashCode() * 31;
        Bitmap bitmap = this.croppedBitmap;
        int i2 = 0;
        if (bitmap == null) {
            i = 0;
        } else {
            i = bitmap.hashCode();
        }
        int i3 = (hashCode + i) * 31;
        Bitmap bitmap2 = this.croppedMaskBitmap;
        if (bitmap2 == null) {
            i = 0;
        } else {
            i = bitmap2.hashCode();
        }
        int i4 = (i3 + i) * 31;
        Rect rect = this.cropRect;
        if (rect == null) {
            i = 0;
        } else {
            i = rect.hashCode();
        }
        int i5 = (i4 + i) * 31;
        String str = this.croppedBitmapPath;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        int i6 = (i5 + i) * 31;
        String str2 = this.croppedMaskBitmapPath;
        if (str2 == null) {
            i = 0;
        } else {
            i = str2.hashCode();
        }
        int i7 = (i6 + i) * 31;
        EffectSettings effectSettings = this.progressLoading;
        if (effectSettings != null) {
            i2 = effectSettings.hashCode();
        }
        return i7 + i2;
    }

    @Override
    public final String toString() {
        // Produces CropUiModel(ratios=..., ..., progressLoading=...) from each field's own
        // toString, printing nulls as null.
        StringBuilder sb = new StringBuilder("CropUiModel(ratios=");
        sb.append(this.ratios);
        sb.append(", croppedBitmap=");
        sb.append(this.croppedBitmap);
        sb.append(", croppedMaskBitmap=");
        sb.append(this.croppedMaskBitmap);
        sb.append(", cropRect=");
        sb.append(this.cropRect);
        sb.append(", croppedBitmapPath=");
        sb.append(this.croppedBitmapPath);
        sb.append(", croppedMaskBitmapPath=");
        sb.append(this.croppedMaskBitmapPath);
        sb.append(", progressLoading=");
        sb.append(this.progressLoading);
        sb.append(')');
        return sb.toString();
    }
}
