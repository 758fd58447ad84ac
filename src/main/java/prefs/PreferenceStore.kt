package prefs

import ixvelio.app.remove.network.model.BellaZoTask
import ixvelio.app.remove.network.model.CustomResult
import java.io.File
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The API object the screens call (owned by the data layer). This copy holds only the video
 * enhancement calls, as their callers use them; the network client behind them joins with the
 * data layer.
 */
open class PreferenceStore {
    /** Uploads the trimmed video with the device's messaging token; the answer is the new task. */
    open suspend fun uploadVideo(video: File, messagingToken: String): CustomResult<BellaZoTask> = notJoined()

    /** Asks for the enhancement of the uploaded task at [quality]; the answer is the task. */
    open suspend fun saveQuality(quality: String, taskId: String): CustomResult<BellaZoTask> = notJoined()

    /** The task's status, progress and, once completed, its result id (in enhancePath). */
    open suspend fun getTaskStatus(taskId: String): CustomResult<BellaZoTask> = notJoined()

    /** The bytes of the result video [id]. */
    open suspend fun fetchVideo(id: String): Response<ResponseBody> = throw UnsupportedOperationException("fetchVideo")

    private fun notJoined(): CustomResult<BellaZoTask> =
        CustomResult.Error(CustomResult.NETWORK_ERROR, "no network client")
}
