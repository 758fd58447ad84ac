package ixvelio.app.remove.network.model

/**
 * Answer of the AI skin upload: one mask per face found (none for an image without a face) and an
 * optional whitening mask for the whole image, each a base64-encoded image.
 */
data class AiSkinResponse(
    val faces: List<FaceMask>? = null,
    val whitenMask: String? = null,
)
