package ixvelio.app.remove.data

/** One AI art style; a premium style needs premium. */
data class AnimeEffect(
    val styleId: String = "",
    val name: String? = null,
    val thumbnailUrl: String? = null,
    val isPremium: Boolean? = null,
)
