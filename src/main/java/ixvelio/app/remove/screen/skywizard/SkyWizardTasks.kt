package ixvelio.app.remove.screen.skywizard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Base64
import androidx.core.graphics.drawable.toBitmap
import app.media.editor.BitmapLoader
import app.util.safeApiCall
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ImageResultResponse
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import store.StoreRequest
import util.Utils

/** Loads the photo the picker wrote for this tool. */
class SkyWizardStartTask(private val viewModel: SkyWizardViewModel) : suspend (CoroutineScope) -> Unit {
    /** The form the screen's retry uses (with the unused continuation of a coroutine body). */
    constructor(viewModel: SkyWizardViewModel, continuation: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = withContext(Dispatchers.IO) {
            viewModel.bitmapHandler.loadBitmap(Uri.fromFile(File(BitmapLoader.getImagePath())))
        }
        viewModel.uiState.update { (it as SkyWizardUiState).copy(originalBitmap = bitmap) }
    }
}

/** Asks the server for the photo's sky mask: opaque where the photo stays, clear over the sky. */
class SkyWizardSetupTask(private val viewModel: SkyWizardViewModel) : suspend (CoroutineScope) -> Unit {
    /** The form the screen's retry uses (with the unused continuation of a coroutine body). */
    constructor(viewModel: SkyWizardViewModel, continuation: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isProcessing.value = true
        val image = withContext(Dispatchers.IO) {
            Base64.encodeToString(File(BitmapLoader.getImagePath()).readBytes(), Base64.NO_WRAP)
        }
        val result = safeApiCall(SkyWizardSuspendTask(viewModel, StoreRequest(image)))
        viewModel.isProcessing.value = false
        when (result) {
            is CustomResult.Success -> {
                val mask = (result.data as ImageResultResponse).mask?.let { Utils.decodeImage(it) }
                viewModel.uiState.update { (it as SkyWizardUiState).copy(maskBitmap = mask, errorCode = 0) }
            }
            is CustomResult.Error -> {
                viewModel.uiState.update { (it as SkyWizardUiState).copy(errorCode = result.errorCode) }
                viewModel.handleErrorResult(result)
            }
        }
    }
}

/** Loads the skies to pick from. */
class SkyWizardLoadTask(private val viewModel: SkyWizardViewModel) : suspend (CoroutineScope) -> Unit {
    /** The form the screen's retry uses (with the unused continuation of a coroutine body). */
    constructor(viewModel: SkyWizardViewModel, continuation: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reloadBackgrounds()
    }
}

suspend fun SkyWizardViewModel.reloadBackgrounds() {
    when (val result = safeApiCall { preferenceStore.skies() }) {
        is CustomResult.Success -> uiState.update { (it as SkyWizardUiState).copy(backgrounds = result.data.backgrounds.orEmpty()) }
        is CustomResult.Error -> handleErrorResult(result)
    }
}

suspend fun SkyWizardViewModel.refreshSubscription() {
    subscriptionRepository.refresh()
}

/** The picked sky, once loaded: kept for the blend. */
fun SkyWizardViewModel.applyModelDrawable(drawable: Drawable) {
    val sky = drawable.toBitmap()
    uiState.update { (it as SkyWizardUiState).copy(skyBitmap = sky) }
}

/**
 * The sky layer laid over the photo: the picked sky, blurred by the blur setting, at the set
 * opacity, cut out where the mask keeps the photo. Null until the photo, its mask and a sky are
 * there.
 */
fun SkyWizardViewModel.skyLayer(state: SkyWizardUiState): Bitmap? {
    val photo = state.originalBitmap ?: return null
    val mask = state.maskBitmap ?: return null
    val sky = state.skyBitmap ?: return null
    // Blur 0 keeps the sky sharp; each 10 more shrink it once more before it is stretched back.
    val factor = 1 + state.blur / 10f
    val small = BitmapLoader.scaleBitmap(
        sky, max(1, (sky.width / factor).toInt()), max(1, (sky.height / factor).toInt()), null
    )
    return SkyWizardViewModel.blendBitmaps(this, small, mask, state.opacity, photo.width, photo.height)
}

/** Done: the photo with the sky layer on it is saved and the edit history ends. */
suspend fun SkyWizardViewModel.clearHistory() {
    val state = uiState.value as SkyWizardUiState
    val photo = state.originalBitmap ?: return
    uiState.update { (it as SkyWizardUiState).copy(isSaving = true) }
    val path = withContext(Dispatchers.IO) {
        val result = photo.copy(Bitmap.Config.ARGB_8888, true)
        skyLayer(state)?.let { Canvas(result).drawBitmap(it, 0f, 0f, null) }
        bitmapHandler.saveBitmap(result)
    }
    undoStack.clear()
    redoStack.clear()
    uiState.update { (it as SkyWizardUiState).copy(isSaving = false, savedPath = path) }
}
