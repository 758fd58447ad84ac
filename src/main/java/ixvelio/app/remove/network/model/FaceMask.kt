package ixvelio.app.remove.network.model

/** One face the skin tool found: its skin mask (base64 PNG) and box (left, top, right, bottom). */
data class FaceMask(
    val mask: String? = null,
    val box: List<Float> = emptyList(),
)
