package ixvelio.app.remove.screen.skywizard

import android.net.Uri
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import ixvelio.app.remove.screen.skywizard.SkyWizardUiState
import java.io.File
import kotlinx.coroutines.flow.update
import uistate.UiEvent

/** Asks the sky screen to load its skies and the premium state again. */
object ReloadEvent : UiEvent

/**
 * Renders each sky state: the skies and the picked one (its image is loaded, then blended), the
 * photo, the sky layer, the settings, the list position and, once saved, the result in the preview.
 */
class EffectCollector(private val activity: SkyWizardActivity) : suspend (SkyWizardUiState) -> Unit {
    private var loadedUrl: String? = null

    override suspend fun invoke(state: SkyWizardUiState) {
        val binding = activity.binding
        val controller = activity.backgroundController
        if (controller.backgrounds != state.backgrounds) controller.backgrounds = state.backgrounds
        if (controller.selectedItemId != state.selectedUrl) controller.selectedItemId = state.selectedUrl
        state.originalBitmap?.let { binding.beforeAfterView.setInitialImageBitmap(it) }
        val url = state.selectedUrl
        if (url != loadedUrl) {
            loadedUrl = url
            binding.beforeAfterView.target?.dispose()
            if (url != null) {
                SkyWizardCallbackHandler(activity, 1).invoke(true)
                binding.beforeAfterView.target = Coil.imageLoader(activity).enqueue(
                    ImageRequest.Builder(activity).data(url).target(
                        onSuccess = { SkyWizardCallbackHandler(activity, 0).invoke(it); SkyWizardCallbackHandler(activity, 1).invoke(false) },
                        onError = { SkyWizardCallbackHandler(activity, 1).invoke(false) },
                    ).build()
                )
            }
        }
        activity.viewModel.skyLayer(state)?.let { binding.beforeAfterView.setMaskBitmap(it) }
        if (binding.primarySlider.value != state.opacity) binding.primarySlider.value = state.opacity
        if (binding.secondarySlider.value != state.blur) binding.secondarySlider.value = state.blur
        activity.updateUndoRedoState()
        binding.bottomBar.setButtonDoneEnabled(state.originalBitmap != null && !state.isSaving)
        binding.bottomBar.setProgressVisible(state.isSaving)
        // The list position and the saved result are acted on once.
        state.scrollEvent?.let { event ->
            binding.backgroundRecyclerView.scrollToPosition(event.value)
            activity.viewModel.uiState.update { (it as SkyWizardUiState).copy(scrollEvent = null) }
        }
        state.savedPath?.let { path ->
            activity.viewModel.uiState.update { (it as SkyWizardUiState).copy(savedPath = null) }
            activity.openResult(Uri.fromFile(File(path)), "sky_wizard")
        }
    }
}

/** Shows the picked sky's item as loading while its image comes. */
class SettingsCollector(private val activity: SkyWizardActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(processing: Boolean) {
        activity.backgroundController.isLoading = processing
        activity.binding.filterButton.isVisible = !processing
    }
}
