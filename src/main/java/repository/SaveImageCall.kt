package repository

import android.graphics.Bitmap
import android.net.Uri
import app.media.editor.ComposeMaskJob
import app.media.editor.ExportContext
import app.removeobject.QualityLevel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * ComposeMaskJob as a block for withContext: the edited image over the full-size original, only
 * inside the given mask layers, saved as a JPEG. Returns its uri, or null.
 */
class SaveImageCall(
    private val exportContext: ExportContext,
    private val edited: Bitmap?,
    private val layers: List<String>,
    private val quality: QualityLevel,
    private val overlay: Bitmap?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Uri? {
    override suspend fun invoke(scope: CoroutineScope): Uri? =
        ComposeMaskJob(exportContext, edited, layers, quality, overlay, null).invokeSuspend(Unit) as Uri?
}
