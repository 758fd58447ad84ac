package store

/** A sky request: the photo (base64 JPEG) whose sky mask is wanted. */
data class StoreRequest(val image: String)
