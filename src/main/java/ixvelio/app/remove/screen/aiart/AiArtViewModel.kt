package ixvelio.app.remove.screen.aiart

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.editor2.QuotaAwareViewModel
import app.media.editor.BitmapLoader
import app.util.safeApiCall
import form.FormFields
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.picker.ImageProcessor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PreferenceStore
import upload.PartFactory
import util.Utils

/**
 * AI art ("anime"): the styles from the server, filtered by tab; a prompt; generate makes the
 * picked photo over in the picked style and prompt, and each picture made joins the list the
 * screen pages through with undo and redo. Upload picks another photo as the input.
 */
class AiArtViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    private val preferenceStore: PreferenceStore,
) : QuotaAwareViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore) {

    @JvmField
    val uiState = MutableStateFlow(AiArtState(inputPath = BitmapLoader.getImagePath()))

    init {
        retry()
    }

    override fun getTitle(): String = "anime"

    /** Loads the styles again. */
    fun retry() {
        viewModelScope.launch {
            when (val result = safeApiCall { preferenceStore.animeStyles() }) {
                is CustomResult.Success -> uiState.update {
                    it.copy(allStyles = result.data, showRetry = false).withTab(it.selectedTab ?: 0)
                }
                is CustomResult.Error -> {
                    uiState.update { it.copy(showRetry = true) }
                    // The error dialog's retry comes back as this source (AiArtActivity.onErrorHandled).
                    emitError(result.errorCode, AiArtRetryAction)
                }
            }
        }
    }

    fun selectTab(position: Int) = uiState.update { it.withTab(position) }

    private fun AiArtState.withTab(position: Int) = copy(
        selectedTab = position,
        styles = when (position) {
            1 -> allStyles.filter { it.isPremium != true }
            2 -> allStyles.filter { it.isPremium == true }
            else -> allStyles
        },
    )

    fun selectStyle(style: ixvelio.app.remove.data.AnimeEffect) = uiState.update { it.copy(selectedStyleId = style.styleId) }

    fun updatePrompt(prompt: String) = uiState.update { it.copy(prompt = prompt) }

    fun onPickerClick() = uiState.update { it.copy(showPicker = true) }

    /** The screen opened the picker for the request of [onPickerClick]. */
    fun onPickerShown() = uiState.update { it.copy(showPicker = false) }

    /**
     * The photo picked through Upload, sized as the picker sizes it for this tool, is the new
     * input; the pictures made are dropped.
     */
    fun onImagePicked(uri: Uri) {
        viewModelScope.launch {
            val path = withContext(Dispatchers.IO) {
                val size = ImageProcessor.getMaxDimension(ImageProcessor(bitmapHandler), "anime", uri)
                bitmapHandler.loadScaled(uri, size)?.let { bitmapHandler.saveBitmap(it, BitmapLoader.createTempFilePath()) }
            } ?: return@launch
            uiState.update { it.copy(inputPath = path, images = emptyList(), selectedImage = null) }
        }
    }

    /** Back to the picked photo: the pictures made are dropped. */
    fun reset() = uiState.update { it.copy(images = emptyList(), selectedImage = null) }

    fun refresh() = refreshAll()

    /** Makes the picked photo over in the picked style and prompt; does nothing without a style. */
    fun generate() {
        val state = uiState.value
        val style = state.selectedStyleId ?: return
        if (state.isGenerating) return
        viewModelScope.launch {
            uiState.update { it.copy(isGenerating = true, loadingMessage = R.string.ai_art_generating) }
            val result = safeApiCall {
                preferenceStore.anime(PartFactory.create(File(state.inputPath), "input_image"), FormFields.of("style", style), FormFields.of("prompt", state.prompt))
            }
            val path = (result as? CustomResult.Success)?.data?.outputImage?.let { image ->
                withContext(Dispatchers.IO) {
                    Utils.decodeImage(image)?.let { bitmapHandler.saveBitmap(it, BitmapLoader.createTempFilePath()) }
                }
            }
            uiState.update {
                val image = path?.let { AiArtImage(it) }
                if (image == null) it.copy(isGenerating = false, loadingMessage = null)
                else it.copy(images = it.images + image, selectedImage = image, isGenerating = false, loadingMessage = null)
            }
            if (result is CustomResult.Error) sendError(AiArtGenerateError())
        }
    }
}
