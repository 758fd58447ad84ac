/*
 * Keeps the restoration state in a private MutableStateFlow and exposes it read-only as uiState.
 * restore uploads the original file as the "input_image" part through preferenceStore.restore
 * inside safeApiCall. It then decodes the returned outputImage and saves it to a temporary path on
 * the IO dispatcher. A path ends the run with restoredPath set; without one, loading is cleared
 * and an error goes to handleErrorResult.
 */
package ixvelio.app.remove.screen.restore

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.editor2.QuotaAwareViewModel
import app.media.editor.BitmapLoader
import app.util.safeApiCall
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PreferenceStore
import upload.PartFactory
import util.Utils

/** The restoration screen: the photo, its restored copy (a file path once made), busy. */
data class RestorationState(
    val originalPath: String = BitmapLoader.getImagePath(),
    val restoredPath: String? = null,
    val loading: Boolean = false,
)

/** Restores the tool's working photo (written by the picker) on the server. */
class RestorationViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    val preferenceStore: PreferenceStore,
) : QuotaAwareViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore) {

    /**
     * originalPath is read from BitmapLoader.getImagePath() when the view model is built.
     */
    private val state = MutableStateFlow(RestorationState())
    val uiState = state.asStateFlow()

    override fun getTitle(): String = "restoration"

    /** Uploads the photo, keeps the restored copy in a file; a failed call shows its error. */
    fun restore() {
        // A call made while a restore is running is ignored.
        if (state.value.loading) return
        state.update { it.copy(loading = true) }
        viewModelScope.launch {
            val result = safeApiCall { preferenceStore.restore(PartFactory.create(File(state.value.originalPath), "input_image")) }
            // path is null when the result is not a Success, has no outputImage, fails to decode
            // or fails to save.
            val path = (result as? CustomResult.Success)?.data?.outputImage?.let { image ->
                withContext(Dispatchers.IO) { Utils.decodeImage(image)?.let { bitmapHandler.saveBitmap(it, BitmapLoader.createTempFilePath()) } }
            }
            if (path != null) {
                state.update { it.copy(restoredPath = path, loading = false) }
            } else {
                // A successful call that still produced no file is reported as a generic error.
                val error = result as? CustomResult.Error ?: CustomResult.Error(CustomResult.GENERIC_ERROR)
                state.update { it.copy(loading = false) }
                handleErrorResult(error)
            }
        }
    }
}
