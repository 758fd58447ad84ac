/*
 * Immutable snapshot of the background editing screen. It holds the edited bitmap, the background
 * categories and selected tab, the selected item as a category and id pair, opacity and blur,
 * progress state, the exported URI, the save popup flag, transforms for the object and the
 * background, and a save count. No update changes an existing model. Instead, the static copy
 * builds a new one, where each of twelve mask bits either keeps an old field or takes its
 * argument. equals, hashCode and toString cover all twelve fields in declaration order.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.List;

import progress.EffectSettings;

import transform.ImageTransform;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class EditBackgroundUiModel {

    public final Bitmap editBitmap;
    public final List<BackgroundCategory> backgroundTypes;
    /**
     * Index of the selected tab. The view model starts it at 0 and checks for 1 when it chooses
     * which slider event to log.
     */
    public final int selectedTabIndex;
    /**
     * Pair of category and item id. Null means nothing is selected, which updateOpacity treats as
     * not a colour.
     */
    public final Pair<BackgroundCategory, String> selectedItemId;
    /**
     * Starts at 100 in the view model's initial state. It is written directly only while a
     * ColorCategory item is selected.
     */
    public final float opacity;
    /**
     * Starts at 1 in the view model's initial state.
     */
    public final float blur;
    public final EffectSettings progressLoading;
    public final Uri exportedUri;
    public final boolean shouldShowSaveImagePopup;
    public final ImageTransform objectInfo;
    public final ImageTransform backgroundInfo;
    /**
     * Boxed so that null can mean there is no count yet; SaveCountUpdater writes it using mask
     * 2047.
     */
    public final Integer availableSaveCount;

    public EditBackgroundUiModel(Bitmap bitmap,
                                 List<BackgroundCategory> list,
                                 int selectedIndex,
                                 Pair<BackgroundCategory, String> selectedItem,
                                 float opacity,
                                 float blur,
                                 EffectSettings effectSettings,
                                 Uri uri,
                                 boolean shouldShow,
                                 ImageTransform imageTransform1,
                                 ImageTransform imageTransform2,
                                 Integer num) {
        this.editBitmap = bitmap;
        this.backgroundTypes = list;
        this.selectedTabIndex = selectedIndex;
        this.selectedItemId = selectedItem;
        this.opacity = opacity;
        this.blur = blur;
        this.progressLoading = effectSettings;
        this.exportedUri = uri;
        this.shouldShowSaveImagePopup = shouldShow;
        this.objectInfo = imageTransform1;
        this.backgroundInfo = imageTransform2;
        this.availableSaveCount = num;
    }

    /**
     * The bit values are 1 editBitmap, 2 backgroundTypes, 4 selectedTabIndex, 8 selectedItemId, 16
     * opacity, 32 blur, 64 progressLoading, 128 exportedUri, 256 shouldShowSaveImagePopup, 512
     * objectInfo, 1024 backgroundInfo and 2048 availableSaveCount, so all twelve together make
     * 4095. A set bit keeps the old field, and a clear bit takes the argument even if it is null,
     * 0 or false. For example, 3063 = 4095 - 8 - 1024, so selectItem writes a new selectedItemId
     * and replaces backgroundInfo with its null argument.
     */
    public static EditBackgroundUiModel copy(EditBackgroundUiModel editBackgroundUiModel,
                                             Bitmap bitmap,
                                             List<BackgroundCategory> arrayList,
                                             int selectedIndex,
                                             Pair<BackgroundCategory, String> selectedItem,
                                             float f,
                                             float f2,
                                             EffectSettings effectSettings,
                                             Uri uri,
                                             boolean z,
                                             ImageTransform imageTransform1,
                                             ImageTransform imageTransform2,
                                             Integer num,
                                             int i) {
        // The bitmap gets its own temporary first; the other eleven fields apply the same rule
        // through inline conditionals.
        Bitmap bm = bitmap;
        if ((i & 1) != 0) {
            bm = editBackgroundUiModel.editBitmap;
        }
        List<BackgroundCategory> list = (i & 2) != 0 ? editBackgroundUiModel.backgroundTypes : arrayList;
        int i2 = (i & 4) != 0 ? editBackgroundUiModel.selectedTabIndex : selectedIndex;
        Pair<BackgroundCategory, String> st = (i & 8) != 0 ? editBackgroundUiModel.selectedItemId : selectedItem;
        float f3 = (i & 16) != 0 ? editBackgroundUiModel.opacity : f;
        float f4 = (i & 32) != 0 ? editBackgroundUiModel.blur : f2;
        EffectSettings ep = (i & 64) != 0 ? editBackgroundUiModel.progressLoading : effectSettings;
        Uri uri2 = (i & 128) != 0 ? editBackgroundUiModel.exportedUri : uri;
        boolean z2 = (i & 256) != 0 ? editBackgroundUiModel.shouldShowSaveImagePopup : z;
        ImageTransform it = (i & 512) != 0 ? editBackgroundUiModel.objectInfo : imageTransform1;
        ImageTransform it2 = (i & 1024) != 0 ? editBackgroundUiModel.backgroundInfo : imageTransform2;
        Integer num2 = (i & 2048) != 0 ? editBackgroundUiModel.availableSaveCount : num;
        // Dereferences the source so that a null model throws here even when every bit is clear.
        editBackgroundUiModel.getClass();
        return new EditBackgroundUiModel(bm,
                list,
                i2,
                st,
                f3,
                f4,
                ep,
                uri2,
                z2,
                it,
                it2,
                num2
        );
    }

    @Override
    public final boolean equals(Object obj) {
        // An identical reference returns true at once. Otherwise the fields are compared in
        // declaration order, and the first difference returns false.
        if (this != obj) {
            if (!(obj instanceof EditBackgroundUiModel)) {
                return false;
            }
            EditBackgroundUiModel editBackgroundUiModel = (EditBackgroundUiModel) obj;
            if (!Intrinsics.areEqual(this.editBitmap, editBackgroundUiModel.editBitmap)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.backgroundTypes, editBackgroundUiModel.backgroundTypes)) {
                return false;
            }
            if (this.selectedTabIndex != editBackgroundUiModel.selectedTabIndex) {
                return false;
            }
            if (!Intrinsics.areEqual(this.selectedItemId, editBackgroundUiModel.selectedItemId)) {
                return false;
            }
            // Uses Float.compare rather than ==, so NaN counts as equal to NaN while 0.0f and
            // -0.0f count as different.
            if (Float.compare(this.opacity, editBackgroundUiModel.opacity) != 0) {
                return false;
            }
            if (Float.compare(this.blur, editBackgroundUiModel.blur) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.progressLoading, editBackgroundUiModel.progressLoading)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.exportedUri, editBackgroundUiModel.exportedUri)) {
                return false;
            }
            if (this.shouldShowSaveImagePopup != editBackgroundUiModel.shouldShowSaveImagePopup) {
                return false;
            }
            if (!Intrinsics.areEqual(this.objectInfo, editBackgroundUiModel.objectInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.backgroundInfo, editBackgroundUiModel.backgroundInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.availableSaveCount, editBackgroundUiModel.availableSaveCount)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // i stays 0 unless availableSaveCount is non-null, and i2 is reused as scratch for each
        // nullable field, adding 0 when the field is null.
        int i = 0;
        int i2;
        Bitmap bitmap = this.editBitmap;
        if (bitmap == null) {
            i2 = 0;
        } else {
            i2 = bitmap.hashCode();
        }
        int i3 = i2 * 31;
        List list = this.backgroundTypes;
        if (list == null) {
            i2 = 0;
        } else {
            i2 = list.hashCode();
        }
        // Nested form of the same fold: the previous total plus the list hash, times 31, plus the
        // tab index hash, then times 31 again for the next field.
        i3 = (Integer.hashCode(this.selectedTabIndex) + (i3 + i2) * 31) * 31;
        Pair selectedText = this.selectedItemId;
        if (selectedText == null) {
            i2 = 0;
        } else {
            i2 = selectedText.hashCode();
        }
        // Folds in the selected pair, then opacity, then blur, which is the same order equals
        // checks them.
        i3 = (Float.hashCode(this.blur) + (Float.hashCode(this.opacity) + (i3 + i2) * 31) * 31) * 31;
        EffectSettings effectSettings = this.progressLoading;
        if (effectSettings == null) {
            i2 = 0;
        } else {
            i2 = effectSettings.hashCode();
        }
        i3 = (i3 + i2) * 31;
        Uri uri = this.exportedUri;
        if (uri == null) {
            i2 = 0;
        } else {
            i2 = uri.hashCode();
        }
        // Boolean.hashCode gives 1231 for true and 1237 for false, folded in after the URI.
        i3 = (Boolean.hashCode(this.shouldShowSaveImagePopup) + (i3 + i2) * 31) * 31;
        ImageTransform imageTransform = this.objectInfo;
        if (imageTransform == null) {
            i2 = 0;
        } else {
            i2 = imageTransform.hashCode();
        }
        i3 = (i3 + i2) * 31;
        imageTransform = this.backgroundInfo;
        if (imageTransform == null) {
            i2 = 0;
        } else {
            i2 = imageTransform.hashCode();
        }
        i3 = (i3 + i2) * 31;
        Integer num = this.availableSaveCount;
        if (num != null) {
            i = num.hashCode();
        }
        return i3 + i;
    }

    @Override
    public final String toString() {
        // Prints EditBackgroundUiModel(...) with all twelve fields, using each field's own
        // toString.
        StringBuilder sb = new StringBuilder("EditBackgroundUiModel(editBitmap=");
        sb.append(this.editBitmap);
        sb.append(", backgroundTypes=");
        sb.append(this.backgroundTypes);
        sb.append(", selectedTabIndex=");
        sb.append(this.selectedTabIndex);
        sb.append(", selectedItemId=");
        sb.append(this.selectedItemId);
        sb.append(", opacity=");
        sb.append(this.opacity);
        sb.append(", blur=");
        sb.append(this.blur);
        sb.append(", progressLoading=");
        sb.append(this.progressLoading);
        sb.append(", exportedUri=");
        sb.append(this.exportedUri);
        sb.append(", shouldShowSaveImagePopup=");
        sb.append(this.shouldShowSaveImagePopup);
        sb.append(", objectInfo=");
        sb.append(this.objectInfo);
        sb.append(", backgroundInfo=");
        sb.append(this.backgroundInfo);
        sb.append(", availableSaveCount=");
        sb.append(this.availableSaveCount);
        sb.append(')');
        return sb.toString();
    }
}
