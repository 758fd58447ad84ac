/*
 * Runs an object scan on the current image and returns the detected objects, each with a mask. The
 * request carries either the session id or the default image id and goes through
 * ScanObjectWithLocaleJob wrapped in safeApiCall. Errors are passed through unchanged. On success,
 * objects are reordered and each gets a base64 mask built from the current bitmap.
 */
package app.media.editor

import android.graphics.RectF

import app.util.createMaskBase64
import app.util.safeApiCall

import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel
import ixvelio.app.remove.network.model.ScanObjectResponse

import app.dalletia.ObjectScanResult

class DetectObjectsJob(
    private val sessionId: String?,
    private val owner: ExportContext
) {
    suspend fun run(): CustomResult<ObjectScanResult> {
        val model = ScanObjectModel()
        if (!sessionId.isNullOrEmpty()) {
            model.setSessionId(sessionId)
        } else {
            // With a null or empty session id, the default image id from BitmapStore is sent
            // instead.
            model.setOriginalPreviewImage(BitmapStore.defaultImageId())
        }

        val response = safeApiCall {
            ScanObjectWithLocaleJob(owner, model).run()
        }

        return when (response) {
            is CustomResult.Error -> response
            is CustomResult.Success -> {
                val source = BitmapStore.currentBitmap()
                // An unchecked cast: a success payload of any other type throws ClassCastException
                // here rather than becoming an Error result.
                val body = response.data as ScanObjectResponse

                val objects = body.objects
                // Area is (x2 - x1) * (y2 - y1) over the box. Example: A area 100 unsuggested, B
                // 50 suggested, C 80 suggested gives A, C, B after the first sort, then C, B, A.
                // Null suggestions give an empty set, so only the area order applies.
                val suggestIds =
                    (body.suggestObjectIds ?: emptyList()).toSet()

                // Suggested objects come first; the earlier order is kept within each group
                val objectResults = objects
                    .sortedByDescending { (it.box[2] - it.box[0]) * (it.box[3] - it.box[1]) }
                    .sortedBy { it.id !in suggestIds }

                for (item in objectResults) {
                    val coordinates = item.box
                    val rect = RectF(
                        coordinates[0],
                        coordinates[1],
                        coordinates[2],
                        coordinates[3]
                    )
                    // Masks are written into the items themselves, so the objects list returned
                    // below carries them. The box is read as left, top, right, bottom.
                    item.maskImageBase64 = createMaskBase64(
                        originalBitmap = source,
                        context = owner.context,
                        box = rect
                    )
                }

                // nudityError is always null on this path, and isObjectRecommend is true only when
                // the server sent at least one suggested id.
                CustomResult.Success(
                    ObjectScanResult(
                        sessionId = body.sessionId,
                        objects = objectResults,
                        suggestObjectIds = body.suggestObjectIds ?: listOf(
                        ),
                        nudityError = null,
                        isObjectRecommend = !body.suggestObjectIds.isNullOrEmpty()
                    )
                )
            }
        }
    }
}
