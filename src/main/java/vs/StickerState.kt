package vs

/** Ids of the graphics (stickers, texts) placed on the editor canvas, in layer order. */
data class StickerState(@JvmField val graphicIds: List<Int> = emptyList())
