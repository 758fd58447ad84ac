/*
 * Passes the model's session id and preview image to the repository's scanObject call and returns
 * its result unchanged.
 */
package app.media.editor

import ixvelio.app.remove.network.model.ScanObjectModel

class ScanObjectJob(
    private val owner: ExportContext,
    private val model: ScanObjectModel
) {
    suspend fun run() =
        owner.repository.scanObject(
            model.sessionId,
            model.originalPreviewImage
        )
}
