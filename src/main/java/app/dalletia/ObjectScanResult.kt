package app.dalletia

import ixvelio.app.remove.network.model.DetectObjectModel

/** The objects a scan found, suggested ones first, each with its mask. */
data class ObjectScanResult(
    val sessionId: String?,
    val objects: List<DetectObjectModel>,
    val suggestObjectIds: List<String>,
    val nudityError: String?,
    val isObjectRecommend: Boolean
) {
    /** The suggested objects themselves. */
    val suggestions: List<DetectObjectModel>
        get() = objects.filter { it.id in suggestObjectIds }
}
