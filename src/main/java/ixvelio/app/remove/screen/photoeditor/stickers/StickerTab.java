/*
 * Value type for one sticker tab: the sticker URLs it holds, an icon URL and a drawable resource
 * id. Equality, hashing and the text form cover all three fields, so two tabs built from equal
 * data compare equal.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StickerTab {
    @NonNull
    public final List<String> stickers;

    @NonNull
    public final String iconUrl;
    public final int resId;

    /**
     * Only iconUrl goes through the null check; stickers is stored as given.
     */
    public StickerTab(@NonNull List<String> stickers, @NonNull String iconUrl, int resId) {
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        this.stickers = stickers;
        this.iconUrl = iconUrl;
        this.resId = resId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StickerTab)) return false;
        StickerTab stickerTab = (StickerTab) obj;
        if (!Intrinsics.areEqual(this.stickers, stickerTab.stickers)) return false;
        if (!Intrinsics.areEqual(this.iconUrl, stickerTab.iconUrl)) return false;
        if (this.resId != stickerTab.resId) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (stickers*31 + iconUrl)*31 + resId. For example, list hash 1, icon hash 2 and
        // resId 3 give (31+2)*31+3 = 1026.
        return Integer.hashCode(this.resId) + (this.stickers.hashCode() * 31 + this.iconUrl.hashCode()) * 31;
    }

    @NonNull
    @Override
    public final String toString() {
        return "StickerTab(stickers=" + this.stickers + ", iconUrl=" + this.iconUrl + ", resId=" + this.resId + ")";
    }
}
