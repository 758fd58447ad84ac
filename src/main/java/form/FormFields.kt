package form

import okhttp3.MultipartBody

/** Builds the plain text fields of the multipart upload calls. */
object FormFields {
    @JvmStatic
    fun of(name: String, value: String): MultipartBody.Part = MultipartBody.Part.createFormData(name, value)
}
