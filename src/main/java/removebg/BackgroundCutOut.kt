/*
 * The bitmap goes to the server as a cached file, and the answer's base64 mask comes back. The
 * mask is decoded, stretched to the bitmap's size and applied through MaskBitmapCoroutine, all on
 * the IO dispatcher.
 */
package removebg

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.media.editor.BitmapLoader
import app.media.editor.MaskBitmapCoroutine
import app.util.safeApiCall
import ixvelio.app.remove.network.model.CustomResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.PreferenceStore
import upload.PartFactory

/** The backend's background removal (api/v1/background/remove) applied to a bitmap. */
object BackgroundCutOut {
    /**
     * [image] kept where the answered mask is opaque and cleared elsewhere, at the image's size; the
     * call's error, or 1400 when the answer holds no readable mask.
     */
    suspend fun cutOut(api: PreferenceStore, loader: BitmapLoader, image: Bitmap): CustomResult<Bitmap> =
        withContext(Dispatchers.IO) {
            // A null cache path ends the call with GENERIC_ERROR before any request is sent.
            val upload = loader.saveToCache(image)
                ?: return@withContext CustomResult.Error(CustomResult.GENERIC_ERROR, "image not written")
            val answer = safeApiCall { api.removeBackground(PartFactory.create(File(upload), "input_image")) }
            // The cached upload is deleted whether or not the call succeeded.
            File(upload).delete()
            if (answer is CustomResult.Error) return@withContext answer
            val mask = (answer as CustomResult.Success).data.mask
                ?.let { Base64.decode(it, Base64.DEFAULT) }
                ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                ?: return@withContext CustomResult.Error(CustomResult.GENERIC_ERROR, "no mask")
            // For example, a 512×512 mask for a 1024×768 image is scaled with filtering to
            // 1024×768, while a mask of equal size is used as is.
            val fitted = if (mask.width == image.width && mask.height == image.height) mask
            else Bitmap.createScaledBitmap(mask, image.width, image.height, true)
            // A null bitmap from the masking step becomes the last error case.
            val cut = MaskBitmapCoroutine(image, fitted, null).invokeSuspend(Unit) as Bitmap?
            if (cut == null) CustomResult.Error(CustomResult.GENERIC_ERROR, "mask not applied") else CustomResult.Success(cut)
        }
}
