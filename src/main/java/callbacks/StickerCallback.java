package callbacks;

import ixvelio.app.remove.screen.photoeditor.stickers.StickerSelection;

/** Told which sticker the user picked in a sticker menu. */
public interface StickerCallback {
    void onStickerSelected(StickerSelection sticker);
}
