/*
 * Forwards the model's session id and preview image to scanObjectWithLocale, adding the default
 * locale's language code (such as "en"), which is read again on every run.
 */
package app.media.editor

import java.util.Locale

import ixvelio.app.remove.network.model.ScanObjectModel

class ScanObjectWithLocaleJob(
    private val owner: ExportContext,
    private val model: ScanObjectModel
) {
    suspend fun run() =
        owner.repository.scanObjectWithLocale(
            Locale.getDefault().language,
            model.sessionId,
            model.originalPreviewImage
        )
}
