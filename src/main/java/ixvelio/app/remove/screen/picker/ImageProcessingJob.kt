/*
 * Packs one picked URI and tool name into a suspend block that a coroutine launch can run, which
 * calls resolvePickedUri with the given processor.
 */
package ixvelio.app.remove.screen.picker

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine ImageProcessor.process launches for one picked image (completion unused). */
class ImageProcessingJob(
    private val uri: Uri,
    private val toolName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val processor: ImageProcessor
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope goes unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = resolvePickedUri(uri, toolName, processor)
}
