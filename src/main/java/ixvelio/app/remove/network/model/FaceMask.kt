package ixvelio.app.remove.network.model

/**
 * The skin mask of one face: a base64-encoded image and the box it covers in the uploaded image,
 * as left, top, right, bottom (empty: the whole image).
 */
data class FaceMask(
    val mask: String? = null,
    val box: List<Float> = emptyList(),
)
