package repository

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.media.editor.BitmapStore
import app.media.editor.ExportContext
import app.util.safeApiCall
import erase.EraseResult
import imaging.BitmapUtils
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EraseObjectRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Erases an area of the session's image: the union of the objects' masks, the brushed area and
 * the text or wire mask, less what the restore brush marked. The server fills the area from its
 * surroundings and answers with the edited image, in a new session that later steps (and undo)
 * continue from. The masks are joined into one at the size of the first (the others are
 * stretched to it); a call with no mask at all is refused.
 */
class EraseObjectsCall(
    private val sessionId: String,
    private val imageId: String?,
    private val exportContext: ExportContext,
    private val brushMask: Bitmap?,
    private val restoreMask: Bitmap?,
    private val textMask: String?,
    private val wireMask: String?,
    private val aggressive: Boolean,
    private val originSessionId: String,
    private val objectIds: List<String>,
    private val objectMasks: List<String>,
    private val objectTypes: List<String>,
    private val removedIds: List<String>,
    private val algorithm: String?
) : suspend (CoroutineScope) -> CustomResult<EraseResult> {

    override suspend fun invoke(scope: CoroutineScope): CustomResult<EraseResult> {
        val context = exportContext.context
        val masks = (objectMasks + listOfNotNull(textMask, wireMask))
            .mapNotNull { BitmapUtils.loadBitmap(context, it) } + listOfNotNull(brushMask)
        val first = masks.firstOrNull() ?: return CustomResult.Error(CustomResult.GENERIC_ERROR, "nothing to erase")
        val mask = Bitmap.createBitmap(first.width, first.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(mask)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        masks.forEach { canvas.drawBitmap(Bitmap.createScaledBitmap(it, mask.width, mask.height, true), 0f, 0f, paint) }
        restoreMask?.let {
            paint.xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_OUT)
            canvas.drawBitmap(Bitmap.createScaledBitmap(it, mask.width, mask.height, true), 0f, 0f, paint)
        }
        val session = sessionId.ifEmpty { originSessionId }
        val request = EraseObjectRequest(
            sessionId = session.ifEmpty { null },
            image = if (session.isEmpty()) BitmapStore.currentBitmap()?.let { BitmapUtils.toBase64(it) } else null,
            masks = listOf(BitmapUtils.toBase64(mask)),
            objectIds = objectIds
        )
        val result = safeApiCall { exportContext.repository.eraseObjects(request) }
        return when (result) {
            is CustomResult.Error -> result
            is CustomResult.Success -> {
                val image = result.data.editedImage?.image?.let { BitmapUtils.loadBitmap(context, it) }
                    ?: return CustomResult.Error(CustomResult.GENERIC_ERROR, "no edited image")
                CustomResult.Success(EraseResult(result.data, image))
            }
        }
    }
}
