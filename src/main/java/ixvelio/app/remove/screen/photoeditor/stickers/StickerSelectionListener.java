/*
 * Callback contract for receiving a chosen sticker wrapped in StickerSelection.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import androidx.annotation.NonNull;

public interface StickerSelectionListener {
    void onStickerSelected(@NonNull StickerSelection selection);
}
