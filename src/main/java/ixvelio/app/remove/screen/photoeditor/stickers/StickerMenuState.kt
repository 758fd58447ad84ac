package ixvelio.app.remove.screen.photoeditor.stickers

/** The sticker menu's tabs, in order. */
data class StickerMenuState(val tabs: List<StickerTab>)

/** The tab without stickers that leads the sticker menu (StickerTabDefaults.DEFAULT_TAB). */
val DefaultStickerTab: StickerTab get() = StickerTabDefaults.DEFAULT_TAB

/** Shows the tabs of [state]. */
fun StickerMenuView.bind(state: StickerMenuState) = setStickerTabs(state.tabs)
