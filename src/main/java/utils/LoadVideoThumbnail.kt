package utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Reads the first frame of the video at [uri]; null when it can't be read. */
class LoadVideoThumbnail(
    private val context: Context,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? = try {
        MediaMetadataRetriever().run {
            try {
                setDataSource(context, uri)
                frameAtTime
            } finally {
                release()
            }
        }
    } catch (e: RuntimeException) {
        null
    }
}
