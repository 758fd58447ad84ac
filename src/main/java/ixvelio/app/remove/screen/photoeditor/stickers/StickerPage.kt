package ixvelio.app.remove.screen.photoeditor.stickers

import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem

/** One page of the sticker menu: its stickers, the tab icon's url, or a bundled icon (resId, -1 for none). */
data class StickerPage(val stickers: List<StickerItem>, val iconUrl: String, val resId: Int)
