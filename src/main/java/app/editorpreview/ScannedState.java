/*
 * ComposeUiHelpers state holding an optional mask Bitmap and an optional mask string, equal when
 * both fields match under Intrinsics.areEqual.
 */
package app.editorpreview;

import android.graphics.Bitmap;

import app.ui.helpers.ComposeUiHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class ScannedState extends ComposeUiHelpers {

    public final Bitmap maskBitmap;

    public final String mask;

    public ScannedState(Bitmap bitmap, String mask) {
        this.maskBitmap = bitmap;
        this.mask = mask;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScannedState)) {
            return false;
        }
        ScannedState scannedState = (ScannedState) obj;
        if (!Intrinsics.areEqual(this.maskBitmap, scannedState.maskBitmap) || !Intrinsics.areEqual(this.mask, scannedState.mask)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Bitmap bitmap = this.maskBitmap;
        int bitmapHash = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        String str = this.mask;
        // Each field hashes as 0 when null, so a ScannedState with both fields null hashes to 0 *
        // 31 + 0 = 0.
        return bitmapHash + (str != null ? str.hashCode() : 0);
    }

    public final String toString() {
        return "Scanned(maskBitmap=" + this.maskBitmap + ", mask=" + this.mask + ")";
    }
}
