package app.dalletia

/** A text or wire scan: whether anything was found, its mask (base64 PNG) and the session. */
data class DalleTia(
    val detected: Boolean = false,
    val imageBase64: String? = null,
    val sessionId: String? = null,
)
