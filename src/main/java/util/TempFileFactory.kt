package util

import android.content.Context
import java.io.File

/** Creates the app's temporary media files in the cache folder. */
object TempFileFactory {
    @JvmStatic
    fun createTempFile(context: Context): File = File.createTempFile("video_", ".mp4", context.cacheDir)
}
