package ixvelio.app.remove.data

/** On-device text detection: on or off, and the score a text box needs. */
data class TextDetectionConfig(
    val enable: Boolean? = null,
    val accuracy: Float? = null
)
