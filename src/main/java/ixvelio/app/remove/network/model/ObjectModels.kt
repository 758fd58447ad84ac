package ixvelio.app.remove.network.model

/** An object a scan found: its box in the scanned image (left, top, right, bottom). */
class DetectObjectModel(
    val id: String,
    val label: String? = null,
    val box: List<Float> = emptyList(),
    var maskImageBase64: String? = null
) {
    var removed: Boolean = false
    var selected: Boolean = false
    val requiredMaskId: String get() = id
}

data class ScanObjectResponse(
    val sessionId: String?,
    val objects: List<DetectObjectModel>,
    val suggestObjectIds: List<String>?
)

data class EditedImage(val image: String?, val mask: String?, val imageId: String?)

data class EraseObjectResponse(
    val editedImage: EditedImage?,
    val sessionId: String?,
    val resultSessionId: String?
)
