package ixvelio.app.remove.network.model

/** The objects the server found in the session's image, and the ones it suggests removing. */
data class ScanObjectResponse(
    val sessionId: String? = null,
    val objects: List<DetectObjectModel> = emptyList(),
    val suggestObjectIds: List<String>? = null,
)
