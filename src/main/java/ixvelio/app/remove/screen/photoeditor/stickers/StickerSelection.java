/*
 * Immutable wrapper for the sticker item a user chose, handed to StickerSelectionListener; the
 * constructor rejects a null item through the Kotlin parameter check.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import androidx.annotation.NonNull;

import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem;

import kotlin.jvm.internal.Intrinsics;

public final class StickerSelection {
    public final StickerItem stickerItem;

    public StickerSelection(@NonNull StickerItem stickerItem) {
        Intrinsics.checkNotNullParameter(stickerItem, "stickerItem");
        this.stickerItem = stickerItem;
    }
}
