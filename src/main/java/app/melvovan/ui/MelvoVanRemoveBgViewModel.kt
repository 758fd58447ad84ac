package app.melvovan.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.editor2.PremiumViewModel
import app.media.editor.BitmapLoader
import app.media.editor.ImageEditRepository
import app.util.safeApiCall
import imaging.BitmapUtils
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import prefs.PreferenceStore
import upload.PartFactory

/**
 * Removes the background of a photo: the server answers with the mask of what to keep. The
 * photo (limited to the tool's size) and the mask are kept as files, handed on as RemovedImageData.
 */
class MelvoVanRemoveBgViewModel(
    private val repository: PreferenceStore,
    @Suppress("unused") private val userRepository: ImageEditRepository,
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore
) : PremiumViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore) {

    /** The last result: the photo and its mask. */
    val removedImage = MutableStateFlow<RemovedImageData?>(null)

    /** Removes the background of [image]; null after an error, which goes to the screen as an event. */
    suspend fun removeBackground(image: Uri, maxSize: Int = 2048): RemovedImageData? {
        val origin = withContext(Dispatchers.IO) {
            BitmapLoader.decodeBitmap(image, maxSize)?.let { bitmapHandler.saveBitmap(it, BitmapLoader.createTempFilePath(), Bitmap.CompressFormat.PNG) }
        } ?: return null.also { emitError(CustomResult.GENERIC_ERROR, RemoveBackgroundError.UNREADABLE) }
        val result = safeApiCall { repository.removeBackground(PartFactory.create(File(origin), "input_image")) }
        val mask = when (result) {
            is CustomResult.Error -> return null.also { emitError(result.errorCode, RemoveBackgroundError.REMOVE) }
            is CustomResult.Success -> result.data.mask ?: result.data.outputImage
        }
        val maskPath = withContext(Dispatchers.IO) {
            mask?.let { BitmapUtils.loadBitmap(context, it) }
                ?.let { bitmapHandler.saveBitmap(it, BitmapLoader.createTempFilePath(), Bitmap.CompressFormat.PNG) }
        } ?: return null.also { emitError(CustomResult.GENERIC_ERROR, RemoveBackgroundError.REMOVE) }
        return RemovedImageData(Uri.fromFile(File(origin)), Uri.fromFile(File(maskPath))).also { removedImage.value = it }
    }
}

/** Where a background removal failed. */
enum class RemoveBackgroundError : uistate.ErrorMessage { UNREADABLE, REMOVE }
