package ixvelio.app.remove.screen.removebg.editbackground

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResult
import ixvelio.app.remove.data.PhotoBackground
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import progress.EffectSettings
import transform.ImageTransform
import uistate.ErrorMessage

/** Loads the background categories when the view model starts. */
class BackgroundLoader(private val viewModel: EditBackgroundViewModel, continuation: kotlin.coroutines.Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadBackgrounds()
}

/** Applies a blur value (after a short pause, so a dragged slider settles first). */
class OpacityUpdater(
    private val viewModel: EditBackgroundViewModel,
    private val blur: Float,
    continuation: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateBlur(blur)
}

/** Where a background edit failed. */
enum class EditBackgroundError : ErrorMessage { SAVE_FAILED }

/** The editor state under the names the collectors use. */
val EditBackgroundViewModel.uiState9: MutableStateFlow<EditBackgroundUiModel> get() = uiState
val EditBackgroundViewModel.state: MutableStateFlow<EditBackgroundUiModel> get() = uiState
val EditBackgroundViewModel.bitmapLoader get() = bitmapHandler
val EditBackgroundViewModel.repository get() = subscriptionRepository
val EditBackgroundUiModel.selectedItem: Pair<BackgroundCategory, String>? get() = selectedItemId

/** The category of the selected background. */
val EditBackgroundUiModel.backgroundType: BackgroundCategory? get() = selectedItemId?.first

/** The remote background photos, grouped by category in BackgroundLoader. */
suspend fun EditBackgroundViewModel.fetchBackgrounds() = ConsumeBackgroundStateJob(this).invoke()

/** Shows the tab of the selected background, for instance after undo brought back one of another tab. */
fun EditBackgroundViewModel.onBackgroundTypeChanged(type: BackgroundCategory?) {
    val index = uiState.value.backgroundTypes?.indexOf(type ?: return) ?: return
    if (index >= 0) uiState.update { it.copy(selectedTabIndex = index) }
}

fun EditBackgroundViewModel.selectTab(position: Int) {
    uiState.update { it.copy(selectedTabIndex = position) }
}

/** A photo picked for the upload tab: it joins the tab and becomes the background. */
fun EditBackgroundViewModel.onImageSelected(result: ActivityResult) {
    val uri: Uri = result.data?.data?.takeIf { result.resultCode == Activity.RESULT_OK } ?: return
    val types = uiState.value.backgroundTypes ?: return
    val upload = types.filterIsInstance<ImageCategory>().firstOrNull { it.isUploadedCategory } ?: return
    val photo = PhotoBackground(url = uri.toString(), thumbnailUrl = uri.toString())
    val updated = upload.copy(photoBackgrounds = upload.photoBackgrounds + photo)
    uiState.update {
        it.copy(
            backgroundTypes = types.map { type -> if (type === upload) updated else type },
            selectedTabIndex = types.indexOf(upload),
            selectedItemId = updated to uri.toString(),
            backgroundInfo = null
        )
    }
    pushHistory()
}

/** EditBackgroundUiModel.copy with named arguments; selectedItem and savedImageUri are other names of selectedItemId and exportedUri. */
fun EditBackgroundUiModel.copy(
    editBitmap: Bitmap? = this.editBitmap,
    backgroundTypes: List<BackgroundCategory>? = this.backgroundTypes,
    selectedTabIndex: Int = this.selectedTabIndex,
    selectedItemId: Pair<BackgroundCategory, String>? = this.selectedItemId,
    selectedItem: Pair<BackgroundCategory, String>? = selectedItemId,
    opacity: Float = this.opacity,
    blur: Float = this.blur,
    progressLoading: EffectSettings? = this.progressLoading,
    exportedUri: Uri? = this.exportedUri,
    savedImageUri: Uri? = exportedUri,
    shouldShowSaveImagePopup: Boolean = this.shouldShowSaveImagePopup,
    objectInfo: ImageTransform? = this.objectInfo,
    backgroundInfo: ImageTransform? = this.backgroundInfo,
    availableSaveCount: Int? = this.availableSaveCount
) = EditBackgroundUiModel(
    editBitmap, backgroundTypes, selectedTabIndex, selectedItem, opacity, blur, progressLoading, savedImageUri,
    shouldShowSaveImagePopup, objectInfo, backgroundInfo, availableSaveCount
)

/** Saves the result (EditBackgroundViewModel.exportImage) as a block for launch. */
class ExportImageJob(private val viewModel: EditBackgroundViewModel, continuation: kotlin.coroutines.Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.exportImage()
}
