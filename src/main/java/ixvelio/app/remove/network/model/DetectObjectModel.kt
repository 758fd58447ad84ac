package ixvelio.app.remove.network.model

/**
 * One object a scan found: its id, label and box (left, top, right, bottom in image pixels).
 * The mask, and the removed / selected flags, are set on the device.
 */
data class DetectObjectModel(
    val id: String = "",
    val label: String? = null,
    val box: FloatArray = FloatArray(4),
    var maskImageBase64: String? = null,
) {
    @Transient
    var isRemoved: Boolean = false

    @Transient
    var isSelected: Boolean = false

    /** The id the object's mask is kept under. */
    val requiredMaskId: String
        get() = id
}
