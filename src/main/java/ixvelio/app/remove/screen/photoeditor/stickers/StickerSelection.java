package ixvelio.app.remove.screen.photoeditor.stickers;

import androidx.annotation.NonNull;

import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem;

import uj.q1_2;

/**
 * Holds the one sticker item that StickerSelectionListener.onStickerSelected receives.
 */
public final class StickerSelection {
    public final StickerItem stickerItem;

    public StickerSelection(@NonNull StickerItem stickerItem) {
        q1_2.s(stickerItem, "stickerItem");
        this.stickerItem = stickerItem;
    }
}
