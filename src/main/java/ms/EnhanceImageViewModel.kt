package ms

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import androidx.lifecycle.viewModelScope
import app.editor2.QuotaAwareViewModel
import app.media.editor.BitmapLoader
import app.util.safeApiCall
import form.FormFields
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PreferenceStore
import uistate.UiEvent
import upload.PartFactory
import user.UserPreferences
import util.Utils

/** The result the enhance screen hands on: the path of the chosen model's image. */
class EnhanceResult {
    val resultImage = MutableStateFlow<String?>(null)
}

/**
 * Enhance a photo: the server gives one result per model (three) and the faces of the photo; the
 * user picks a model, looks at each face close up (only the first one without premium) and opens
 * the chosen result in the preview.
 */
class EnhanceImageViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    val preferenceStore: PreferenceStore,
) : QuotaAwareViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore) {

    private val state = MutableStateFlow(EnhanceUiState())
    val uiState: StateFlow<EnhanceUiState> = state.asStateFlow()
    val enhanceResult = EnhanceResult()
    private val effects = Channel<UiEvent>(Channel.BUFFERED)

    /** What the screen is told once (EnhanceImageActivity.onEvent). */
    val viewEffect: Flow<UiEvent> = effects.receiveAsFlow()

    /** There is a result the user would lose by leaving. */
    var isModified = false
        private set

    /** The faces' boxes in the photo (left, top, right, bottom), in face id order. */
    private var faceBoxes: List<Rect> = emptyList()

    override fun getTitle(): String = "enhance_image"

    /** The photo is the tool's working copy that the picker wrote (sized for the user's plan). */
    fun init(intent: Intent) {
        if (state.value.originalImage == null) {
            val path = BitmapLoader.getImagePath()
            state.update { it.copy(originalImage = path, shownOriginal = path, shownResult = path) }
        }
    }

    fun onStart() {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = EnhanceJob(this, 2, false, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Runs the models again, after an error (Retry). */
    fun processImageWithGuestModel() {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = EnhanceJob(this, 2, true, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Uploads the photo at [zoomFactor]; [force] runs the models again when results are there. */
    suspend fun enhance(zoomFactor: Int, force: Boolean) {
        val input = state.value.originalImage ?: return
        if (state.value.loading || (state.value.results.isNotEmpty() && !force)) return
        state.update { it.copy(loading = true, errorCode = null) }
        val file = File(input)
        val models = safeApiCall {
            preferenceStore.enhanceImage(PartFactory.create(file, "input_image"), FormFields.of("zoom_factor", zoomFactor.toString()))
        }
        val faces = if (models is CustomResult.Success) safeApiCall { preferenceStore.detectFaces(PartFactory.create(file, "input_image")) } else null
        val images = (models as? CustomResult.Success)?.data?.outputImages.orEmpty()
        val paths = withContext(Dispatchers.IO) {
            images.mapNotNull { image -> Utils.decodeImage(image)?.let { bitmapHandler.saveBitmap(it, BitmapLoader.createTempFilePath()) } }
        }
        val error = (models as? CustomResult.Error) ?: (faces as? CustomResult.Error)
        if (error != null || paths.isEmpty()) {
            val code = error?.errorCode ?: CustomResult.GENERIC_ERROR
            state.update { it.copy(loading = false, errorCode = code) }
            handleErrorResult(error ?: CustomResult.Error(code))
            return
        }
        faceBoxes = (faces as CustomResult.Success).data.faces.orEmpty().mapNotNull { face ->
            face.box.takeIf { it.size == 4 }?.let { Rect(it[0].toInt(), it[1].toInt(), it[2].toInt(), it[3].toInt()) }
        }
        state.update { it.copy(results = paths, loading = false) }
        isModified = true
        updateSelectedModel(state.value.selectedModel.coerceIn(0, paths.size - 1))
    }

    /** Shows model [index]'s result with its faces, and hands it on as the result. */
    fun updateSelectedModel(index: Int) {
        val result = state.value.results.getOrNull(index) ?: return
        viewModelScope.launch {
            val faces = withContext(Dispatchers.IO) { cropFaces(result, "face_$index") }
            state.update {
                it.copy(selectedModel = index, faces = faces, selectedFace = null, shownOriginal = it.originalImage, shownResult = result)
            }
            effects.send(SaveImageEvent(result))
        }
    }

    fun handleResult(result: String) {
        enhanceResult.resultImage.value = result
    }

    fun handleEvent(event: Any) {
        when (event) {
            is SelectImageEvent -> state.update { it.copy(selectedFace = null, shownOriginal = it.originalImage, shownResult = it.results.getOrNull(it.selectedModel)) }
            is SelectFaceEvent -> viewModelScope.launch {
                val face = state.value.faces.firstOrNull { it.id == event.faceId }?.takeIf { it.unlocked } ?: return@launch
                val original = withContext(Dispatchers.IO) { state.value.originalImage?.let { cropFaces(it, "face_original") }?.getOrNull(face.id) }
                state.update { it.copy(selectedFace = face.id, shownOriginal = original?.image, shownResult = face.image) }
            }
        }
    }

    /** The faces cut out of the image at [path] (boxes scaled to its size); all but the first need premium. */
    private fun cropFaces(path: String, prefix: String): List<FaceItem> {
        val bitmap = BitmapLoader.decode(path) ?: return emptyList()
        val original = state.value.originalImage?.let { BitmapLoader.getImageSize(android.net.Uri.fromFile(File(it))) }
        val scale = original?.let { bitmap.width.toFloat() / it.first } ?: 1f
        val premium = UserPreferences.isPremium()
        return faceBoxes.mapIndexedNotNull { id, box ->
            val left = (box.left * scale).toInt().coerceIn(0, bitmap.width - 1)
            val top = (box.top * scale).toInt().coerceIn(0, bitmap.height - 1)
            val right = (box.right * scale).toInt().coerceIn(left + 1, bitmap.width)
            val bottom = (box.bottom * scale).toInt().coerceIn(top + 1, bitmap.height)
            val crop = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
            val file = File(File(BitmapLoader.createTempFilePath()).parentFile, "${prefix}_$id.png")
            bitmapHandler.saveBitmap(crop, file.absolutePath, Bitmap.CompressFormat.PNG)?.let { FaceItem(id, it, premium || id == 0) }
        }
    }
}
