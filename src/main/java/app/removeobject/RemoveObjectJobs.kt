package app.removeobject

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.media.editor.ComposeMaskJob
import editor.state.ExportDone
import erase.EraseResult
import imaging.BitmapUtils
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.EraseObjectsCall
import settings.AppSettings

/** Scans the image for objects once the first preview bitmap is there. */
class ObjectListLoader(private val viewModel: RemoveObjectViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.bitmapFlow.filterNotNull().first()
        viewModel.loadObjectsIfNeeded()
    }
}

/** Refreshes the user before the first scan, so premium features follow the current plan. */
class FirstLoadLoader(private val viewModel: RemoveObjectViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = runAppInit()
}

/** Starts the object scan; startMs is when the user asked for it. */
class DetectObjectsJob(private val viewModel: RemoveObjectViewModel, private val startMs: Double) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scanObjectsCoroutine(viewModel, startMs)
}

/** Shows the image of an earlier step again. */
class EnhanceTaskUpdateCoroutine(private val path: String, private val viewModel: RemoveObjectViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = bitmapLoadCoroutine(path, viewModel)
}

/** Decodes an edited image as the server sent it (see BitmapUtils.loadBitmap). */
fun loadBitmapCoroutine(path: String, vm: RemoveObjectViewModel): Bitmap? =
    BitmapUtils.loadBitmap(vm.exportContext.context, path)

/**
 * Erases the chosen objects and the brushed area: the server fills them from their surroundings,
 * the result becomes a new history step and the screen shows it.
 */
class RemoveObjectJob(
    private val viewModel: RemoveObjectViewModel,
    private val brushMask: Bitmap?,
    private val restoreMask: Bitmap?,
    private val removedObjects: List<ObjectList>,
    private val aggressive: Boolean,
    private val algoHD: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState5.update { it.copy(isLoading = true) }
        val objects = viewModel.uiState5.value.objects.orEmpty().filter { it.id in removedObjects }
        val result = withContext(
            Dispatchers.IO,
            EraseObjectsCall(
                viewModel.getSessionId(),
                viewModel.getImageId(),
                viewModel.exportContext,
                brushMask,
                restoreMask,
                null,
                null,
                aggressive,
                viewModel.lastSessionId ?: "",
                objects.map { it.id },
                objects.mapNotNull { it.maskImageBase64 },
                objects.mapNotNull { it.label },
                viewModel.objectList.toList(),
                if (algoHD) "HD" else null
            )
        )
        when (result) {
            is CustomResult.Success -> {
                viewModel.applyEraseResponse(result.data.response, removedObjects, aggressive, algoHD)
                viewModel.updateBitmap(result.data.bitmap)
                RemoveObjectViewModel.logFirstTimeProcessed(viewModel)
            }
            is CustomResult.Error -> {
                viewModel.emitError(result.errorCode, RemoveOption.INSTANCE)
                viewModel.setUiEvent(editor.state.ApiError)
            }
        }
        viewModel.stopLoading()
    }
}

/** Turns super erase on: the next erase fills harder, for objects that leave traces. */
suspend fun superEraseCoroutine(viewModel: RemoveObjectViewModel) {
    viewModel.uiState5.update { it.copy(superErase = true) }
}

/** The user changed the masks by hand: the suggestions and the scan tip have done their job. */
fun RemoveObjectViewModel.onMasksChanged() {
    uiState5.update { it.copy(showSuggestions = false, showScanTip = false) }
}

/**
 * Saves the result: the edited preview over the full-size original, only inside the erased masks.
 * Premium users save at full resolution.
 */
fun RemoveObjectViewModel.export() {
    val edited = bitmapFlow.value ?: return
    val layers = undoHistory.undoStack.mapNotNull { it.mask }
    val quality = if (AppSettings.isPremium()) QualityLevel.BEST else QualityLevel.HIGH
    viewModelScope.launch {
        val uri = withContext(Dispatchers.IO) {
            ComposeMaskJob(exportContext, lastScaledBitmap ?: edited, layers, quality, null, null).invokeSuspend(Unit)
        } as android.net.Uri?
        if (uri != null) setUiEvent(ExportDone(uri)) else setUiEvent(editor.state.ApiError)
    }
}
