package ixvelio.app.remove.network.model

import android.os.Parcel
import android.os.Parcelable
import java.io.File

/**
 * A video enhancement task, one row of the Room table `enhancevideotask`, and the server's answer
 * for it (upload, quality request and status keep these field names).
 * - [originPath]: the trimmed input video on the device;
 * - [enhancePath]: the result: the server's video id until it is downloaded, then the local file;
 * - [status]: blank before the upload, then [STATUS_UPLOADED], [STATUS_PROCESSING],
 *   [STATUS_COMPLETED] or [STATUS_FAILED];
 * - [createdAt] / [expiredAt]: when the server took the task, and until when it keeps the result.
 */
data class BellaZoTask(
    val taskId: String = "",
    val originPath: String? = null,
    val enhancePath: String? = null,
    val quality: String? = null,
    val status: String? = null,
    val progress: Int = 0,
    val createdAt: Long? = null,
    val expiredAt: Long? = null,
) : Parcelable {

    val isCompleted: Boolean
        @JvmName("completed") get() = status == STATUS_COMPLETED

    fun isCompleted(): Boolean = isCompleted

    /** Uploaded and still worked on by the server. */
    fun isProcessing(): Boolean = isVideoUploaded() && !isCompleted && !isFailedAITask()

    fun isFailedAITask(): Boolean = status == STATUS_FAILED

    fun isVideoUploaded(): Boolean = taskId.isNotBlank()

    /** The result is a file on the device (it is a server id until downloaded). */
    val isResultVideoDownloaded: Boolean
        @JvmName("resultVideoDownloaded") get() = enhancePath?.let { File(it).isFile } == true

    fun isResultVideoDownloaded(): Boolean = isResultVideoDownloaded

    /** Whole minutes left until the server drops the result; 0 once expired or unknown. */
    val timeLeftToDownloadInMinute: Long
        get() = expiredAt?.let { maxOf(0L, (it - System.currentTimeMillis()) / 60_000L) } ?: 0L

    /** Listed while it hasn't failed and the server still keeps its result (or it is downloaded). */
    fun isValidToShow(): Boolean =
        !isFailedAITask() && (isResultVideoDownloaded || expiredAt == null || timeLeftToDownloadInMinute > 0)

    /** Whether [fileName] is this task's input or result file. */
    fun containFile(fileName: String): Boolean =
        listOfNotNull(originPath, enhancePath).any { File(it).name == fileName }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(taskId)
        dest.writeString(originPath)
        dest.writeString(enhancePath)
        dest.writeString(quality)
        dest.writeString(status)
        dest.writeInt(progress)
        dest.writeValue(createdAt)
        dest.writeValue(expiredAt)
    }

    companion object {
        const val STATUS_UPLOADED = "uploaded"
        const val STATUS_PROCESSING = "processing"
        const val STATUS_COMPLETED = "completed"
        const val STATUS_FAILED = "failed"

        @JvmField
        val CREATOR = object : Parcelable.Creator<BellaZoTask> {
            override fun createFromParcel(source: Parcel) = BellaZoTask(
                source.readString().orEmpty(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readValue(Long::class.java.classLoader) as Long?,
                source.readValue(Long::class.java.classLoader) as Long?,
            )

            override fun newArray(size: Int) = arrayOfNulls<BellaZoTask>(size)
        }
    }
}
