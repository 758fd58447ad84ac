package ixvelio.app.remove.network.model

/**
 * An erase request: the session whose image is edited (or the image itself, base64, for a new
 * session), the masks to fill (base64 PNGs; any non-transparent pixel is erased) and the ids of
 * the scanned objects to erase.
 */
data class EraseObjectRequest(
    val sessionId: String? = null,
    val image: String? = null,
    val masks: List<String> = emptyList(),
    val objectIds: List<String> = emptyList(),
)
