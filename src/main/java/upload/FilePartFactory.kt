package upload

import java.io.File
import okhttp3.MultipartBody

/** Builds a file part of the upload calls (the same parts as PartFactory). */
object FilePartFactory {
    /** The image [file] as the form field [name]. */
    @JvmStatic
    fun create(file: File, name: String): MultipartBody.Part = PartFactory.create(file, name)
}
