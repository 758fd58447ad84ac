package ixvelio.app.remove.network.model

/** The skin tool's answer: one mask per face, and the mask of the skin to whiten (base64 PNG). */
data class AiSkinResponse(
    val faces: List<FaceMask>? = null,
    val whitenMask: String? = null,
)
