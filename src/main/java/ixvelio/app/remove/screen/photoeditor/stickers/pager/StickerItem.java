/*
 * Value type for one sticker, identified by its URL. Equality and hashing use only the URL, so
 * fileName never affects them.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import androidx.annotation.NonNull;


import kotlin.jvm.internal.Intrinsics;

public final class StickerItem {
    @NonNull
    public final String url;

    @NonNull
    public final String fileName;

    public StickerItem(@NonNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        // Keeps the text after the last slash, so "a/b/star.png" gives "star.png". With no slash,
        // lastIndexOf returns -1 and the whole url is kept.
        this.fileName = url.substring(url.lastIndexOf('/') + 1);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof StickerItem) && Intrinsics.areEqual(this.url, ((StickerItem) obj).url));
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @NonNull
    @Override
    public final String toString() {
        return "StickerItem(url=" + this.url + ")";
    }
}
