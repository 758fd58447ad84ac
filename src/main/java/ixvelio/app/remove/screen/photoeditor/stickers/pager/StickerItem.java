package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import androidx.annotation.NonNull;

import fo.l_2;

import uj.q1_2;

public final class StickerItem {
    @NonNull
    public final String url;

    @NonNull
    public final String fileName;

    /**
     * Equality and hashing use only url, so items with the same url are equal even when built
     * separately.
     */
    public StickerItem(@NonNull String url) {
        q1_2.s(url, "url");
        this.url = url;
        // fileName starts one character after the position found for '/' in url.
        this.fileName = url.substring(l_2.K0(url, '/', 0, 6) + 1);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof StickerItem) && q1_2.f(this.url, ((StickerItem) obj).url));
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
