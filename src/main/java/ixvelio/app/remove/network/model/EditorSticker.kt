package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** Sticker catalogue of the editors: one tab per pack, each with its icon and sticker urls. */
data class EditorSticker(
    @SerializedName("stickerTab") val stickerTab: List<StickerTabItem>?,
) {
    data class StickerTabItem(
        @SerializedName("iconUrl") val iconUrl: String,
        @SerializedName("stickers") val stickers: List<String>,
    )
}
