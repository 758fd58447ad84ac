/*
 * Downloads a video by id into the app's files/videos folder and returns the path of the new .mp4,
 * or null when the response has no body.
 */
package app.media.editor

import java.io.File
import java.io.FileOutputStream

class VideoDownloader(
    private val holder: AppComponents,
    private val videoId: String
) {
    suspend fun run(): String? {
        val body = holder.repository.fetchVideo(videoId).body() ?: return null
        val dirPath = holder.context.filesDir.absolutePath + "/videos"
        val dir = File(dirPath)

        if (!dir.exists()) {
            dir.mkdir()
        }
        // The file name is the current time in milliseconds, so each run writes a new file rather
        // than overwriting an earlier download.
        val target = dirPath + "/" + System.currentTimeMillis().toString() + ".mp4"
        val stream = body.byteStream()
        try {
            // Copies in 4096-byte chunks until read returns -1. The output file is closed by use.
            FileOutputStream(target).use { output ->
                val buffer = ByteArray(4096)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        } finally {
            // The input stream is closed here even if writing throws.
            stream.close()
        }
        return target
    }
}
