package ixvelio.app.remove.norvitra.data

/** An outfit the passport editor can dress the photo in: a transparent overlay image. */
data class ClothItem(val id: String, val name: String? = null, val imageUrl: String? = null)
