/*
 * Turns a file into a content uri through storage.getUriForFile.
 */
package files

import android.content.Context
import android.net.Uri
import java.io.File

object FileProviderUtils {
    @JvmStatic
    fun getContentUri(context: Context, file: File): Uri = storage.getUriForFile(context, file)
}
