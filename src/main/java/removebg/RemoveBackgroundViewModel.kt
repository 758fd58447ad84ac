package removebg

import android.content.Context
import android.net.Uri
import app.media.editor.BitmapLoader
import base.BaseViewModel
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.repository.SubscriptionRepository
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import prefs.PreferenceStore
import uistate.RetryableError

/** Removes the background of the photo picked for a passport template (the backend's removal). */
class RemoveBackgroundViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore,
) : BaseViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore) {

    val failedState = MutableStateFlow(false)
    val failed: StateFlow<Boolean> get() = failedState
    val showRetry = MutableStateFlow(false)

    /** The cut-out PNG, once made. */
    val resultUri = MutableStateFlow<Uri?>(null)

    /**
     * Cuts the person out of the photo at [uri], read at most twice the template's print size on its
     * longer side. A failure sets [failed] and shows the error: an outage as a [RetryableError].
     */
    suspend fun removeBackground(uri: Uri, template: PassportTemplate) {
        failedState.value = false
        showRetry.value = false
        val image = withContext(Dispatchers.IO) {
            bitmapHandler.decode(uri, 2 * max(template.pixelWidth, template.pixelHeight))
        }
        val result = if (image == null) CustomResult.Error(CustomResult.GENERIC_ERROR, "unreadable image")
        else BackgroundCutOut.cutOut(preferenceStore, bitmapHandler, image)
        when (result) {
            is CustomResult.Success -> {
                val path = withContext(Dispatchers.IO) { bitmapHandler.saveToCache(result.data) }
                if (path != null) resultUri.value = Uri.fromFile(File(path)) else fail(CustomResult.Error(CustomResult.GENERIC_ERROR))
            }
            is CustomResult.Error -> fail(result)
        }
        hideLoading()
    }

    private suspend fun fail(error: CustomResult.Error) {
        failedState.value = true
        showRetry.value = true
        if (error.errorCode == CustomResult.SERVER_OUTAGE) sendError(RetryableError()) else handleErrorResult(error)
    }
}
