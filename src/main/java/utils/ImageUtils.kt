package utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.SizeF
import app.util.safeApiCall
import ixvelio.app.remove.network.model.CustomResult

object ImageUtils {
    /** Runs a backend call, its failure as a CustomResult.Error (see safeApiCall). */
    suspend fun <T> runSuspend(call: suspend () -> T): CustomResult<T> = safeApiCall(call)

    /** The image in a base64 answer of the backend. */
    fun decodeBitmap(base64: String): Bitmap {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** The largest size of ratio [ratio] (width over height) that fits a [width] x [height] box. */
    fun calculateFitSize(ratio: Float, width: Int, height: Int): SizeF =
        if (width / ratio <= height) SizeF(width.toFloat(), width / ratio) else SizeF(height * ratio, height.toFloat())
}
