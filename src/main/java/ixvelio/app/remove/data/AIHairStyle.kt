package ixvelio.app.remove.data

/** One hair style the server offers; a premium style needs premium. */
data class AIHairStyle(
    val styleId: String = "",
    val name: String? = null,
    val thumbnailUrl: String? = null,
    val isPremium: Boolean? = null,
)
