package ixvelio.app.remove.network.model

/** An erase step: the edited image (base64), the mask that was filled, and the sessions. */
data class EraseObjectResponse(
    val editedImage: EditedImage? = null,
    val sessionId: String? = null,
    val resultSessionId: String? = null,
) {
    data class EditedImage(
        val image: String? = null,
        val mask: String? = null,
        val imageId: String? = null,
    )
}
