package ixvelio.app.remove.network.model

/** The answer of the image tools: the output image(s) and/or a mask, base64 PNG or JPEG. */
data class ImageResultResponse(
    val outputImage: String? = null,
    val outputImages: List<String>? = null,
    val mask: String? = null,
)
