package ixvelio.app.remove.screen.photoeditor.stickers;

import ixvelio.app.remove.R;

/**
 * DEFAULT_TAB is created once in the static block, so every caller shares the same StickerTab
 * object.
 */
public abstract class StickerTabDefaults {
    public static final StickerTab DEFAULT_TAB;

    // Tab without stickers, shown with the clock icon
    static {
        java.util.List<String> emptyList = kotlin.collections.CollectionsKt.emptyList();
        DEFAULT_TAB = new StickerTab(emptyList, "", R.drawable.ic_clock_24);
    }
}
