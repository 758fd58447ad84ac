package prefs

import ixvelio.app.remove.network.model.EraseObjectResponse
import ixvelio.app.remove.network.model.ScanObjectResponse

/** The app's remote API (its calls as the tools make them). */
interface PreferenceStore {
    /** Finds the objects of an image: the session's, or the preview image at [originalPreviewImage]. */
    suspend fun scanObject(sessionId: String?, originalPreviewImage: String?): ScanObjectResponse

    suspend fun scanObjectWithLocale(lang: String, sessionId: String?, originalPreviewImage: String?): ScanObjectResponse

    /** Fills the area [mask] (base64 PNG) marks in the session's image [imageId] from its surroundings. */
    suspend fun eraseObjects(
        sessionId: String,
        imageId: String?,
        mask: String,
        aggressive: Boolean,
        algorithm: String?
    ): EraseObjectResponse
}
