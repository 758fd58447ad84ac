package app.dalletia

/**
 * One erase step: the edited image (a file path) and its mask, the session it belongs to and the
 * object ids it removed.
 */
data class EditResult(
    val image: String?,
    val mask: String?,
    val sessionId: String,
    val resultSessionId: String?,
    val imageId: String?,
    val objects: List<String>,
    val hasResultSession: Boolean,
    val algoHD: Boolean,
    val aggressive: Boolean
)
