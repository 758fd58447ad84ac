package ixvelio.app.remove.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.File

/**
 * A video enhance task: the local video sent (videoPath, originPath), the quality asked for, and
 * the server's progress and status. Once done, enhancePath holds the downloaded result. The server
 * keeps a result for [RESULT_LIFETIME_MINUTES] after it finished. Kept in the Room table
 * `enhancevideotask`.
 */
@Entity(tableName = "enhancevideotask")
data class BellaZoTask(
    @PrimaryKey val taskId: String = "",
    val videoPath: String? = null,
    val originPath: String? = videoPath,
    val enhancePath: String? = null,
    val exportQuality: String? = null,
    val quality: String? = exportQuality,
    val status: String = STATUS_NEW,
    val progress: Int = 0,
    val createdAt: Long? = null,
    val completedAt: Long? = null,
) : Parcelable {

    /** Uploaded and accepted by the server (it has an id). */
    fun isVideoUploaded(): Boolean = taskId.isNotBlank()

    fun isProcessing(): Boolean = status == STATUS_PROCESSING

    @get:JvmName("getCompleted")
    val isCompleted: Boolean
        get() = status == STATUS_COMPLETED

    fun isCompleted(): Boolean = isCompleted

    fun isFailedAITask(): Boolean = status == STATUS_FAILED

    /** The enhanced video has been downloaded to this device. */
    @get:JvmName("getResultVideoDownloaded")
    val isResultVideoDownloaded: Boolean
        get() = enhancePath?.let { File(it).exists() } == true

    fun isResultVideoDownloaded(): Boolean = isResultVideoDownloaded

    /** Minutes left before the server drops the result; 0 once expired or not finished. */
    val timeLeftToDownloadInMinute: Long
        get() {
            val done = completedAt ?: return 0L
            val left = RESULT_LIFETIME_MINUTES - (System.currentTimeMillis() - done) / 60_000L
            return left.coerceAtLeast(0L)
        }

    /** Whether the file [name] (a bare file name) is one of this task's videos. */
    fun containFile(name: String): Boolean =
        listOfNotNull(videoPath, originPath, enhancePath).any { File(it).name == name }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskId)
        parcel.writeString(videoPath)
        parcel.writeString(originPath)
        parcel.writeString(enhancePath)
        parcel.writeString(exportQuality)
        parcel.writeString(quality)
        parcel.writeString(status)
        parcel.writeInt(progress)
        parcel.writeValue(createdAt)
        parcel.writeValue(completedAt)
    }

    companion object {
        const val STATUS_NEW = "new"
        const val STATUS_PENDING = "pending"
        const val STATUS_PROCESSING = "processing"
        const val STATUS_COMPLETED = "completed"
        const val STATUS_FAILED = "failed"
        const val RESULT_LIFETIME_MINUTES = 24 * 60L

        @JvmField
        val CREATOR = object : Parcelable.Creator<BellaZoTask> {
            override fun createFromParcel(parcel: Parcel) = BellaZoTask(
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString() ?: STATUS_NEW,
                parcel.readInt(),
                parcel.readValue(Long::class.java.classLoader) as Long?,
                parcel.readValue(Long::class.java.classLoader) as Long?,
            )

            override fun newArray(size: Int) = arrayOfNulls<BellaZoTask>(size)
        }
    }
}
