/*
 * Holds the ordered list of sticker tabs; the constructor keeps the passed ArrayList by reference.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class StickerTabList {

    @NonNull
    public final List<StickerTab> tabs;

    public StickerTabList(@NonNull ArrayList<StickerTab> tabs) {
        this.tabs = tabs;
    }
}
