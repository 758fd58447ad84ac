package storage

import android.content.Context
import java.io.File
import java.io.OutputStream

/** Writes media files into shared storage for the app. */
class MediaFileWriter(@JvmField val context: Context) {
    companion object {
        /** Copies [file] into [output]; the caller closes the stream. */
        @JvmStatic
        fun writeTo(output: OutputStream, file: File) {
            file.inputStream().use { it.copyTo(output) }
        }
    }
}
