/*
 * Holds the object-removal editor's state and turns loaded images and erase responses into flows
 * that the screen collects. On creation it decides once whether enhance mode applies, loads the
 * source image through updateBitmap, and launches two loader coroutines. Each erase response that
 * is applied goes onto undoHistory and adds its objects to objectList. It is then announced
 * through eventChannel, uiState5 and uiEventState, in that order. Session and image ids for
 * analytics come from the newest undo entry.
 */
package app.removeobject

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle

import androidx.core.graphics.scale
import androidx.lifecycle.viewModelScope

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.editor2.SplitObjectViewModel
import app.media.editor.BitmapLoader
import app.media.editor.ExportContext
import app.media.editor.ImageScaler
import app.media.editor.ObjectHistory
import app.media.editor.RemoveObjectConfigs
import prefs.PreferenceStore
import app.dalletia.EditResult
import app.user.isPremiumUser
import app.util.isNetworkAvailable
import app.util.isTrue

import editor.state.ApiError
import editor.state.DeleteObjectSuccess
import editor.state.EditorState2
import editor.state.InternetError
import editor.state.Nothing
import editor.state.UndoDone

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ixvelio.app.remove.network.model.EraseObjectResponse
import ixvelio.app.remove.repository.SubscriptionRepository

class RemoveObjectViewModel(
    private val imageLoader: BitmapLoader,
    private val subscriptionRepo: SubscriptionRepository,
    private val context2: Context,
    private val remoteSource: PreferenceStore,
    val exportContext: ExportContext,
    private val imageScaler: ImageScaler,
    @JvmField val undoHistory: ObjectHistory
) : SplitObjectViewModel(imageLoader, subscriptionRepo, context2, remoteSource) {
    @JvmField var processingJob: Job? = null

    /**
     * Set on every enhance-mode updateBitmap call. It becomes null when the enhance size does not
     * exceed the preview size or when the source falls short of it.
     */
    @JvmField var lastScaledBitmap: Bitmap? = null

    /**
     * Fallback for getSessionId and getImageId while undoHistory has no edits; a null reads as an
     * empty string.
     */
    var lastSessionId: String? = null

    /**
     * Cleared by logFirstTimeProcessed, so that its event goes out at most once per view model.
     */
    var firstTime = true
    /**
     * Grows with the objects of every applied erase; only copies of it are ever emitted.
     */
    val objectList = arrayListOf<ObjectList>()

    /**
     * A StateFlow drops an update equal to its current value, so the same event set twice in a row
     * reaches collectors only once.
     */
    @JvmField val uiEventState = MutableStateFlow<EditorState2>(Nothing)

    @JvmField val uiState5 = MutableStateFlow(
        UiState(null, emptyList(), false, false, null, null, false, false, false, false)
    )

    /**
     * With no replay and no buffer, emit suspends until every subscriber takes the list, and a
     * list emitted while nobody collects is lost.
     */
    val eventChannel = MutableSharedFlow<List<ObjectList>>()
    @JvmField val eventFlow: SharedFlow<List<ObjectList>> = eventChannel.asSharedFlow()

    val bitmapState = MutableStateFlow<Bitmap?>(null)
    val bitmapFlow: StateFlow<Bitmap?> = bitmapState.asStateFlow()

    val enhanceEnabled: Boolean

    init {
        val removeObjectConfig = RemoveObjectConfigs.removeObjectConfig()
        // Decided once. The config must enable enhance, and free users are excluded when
        // disableEnhanceFreeUser is true. For example, a non-premium user with both flags true
        // gets false.
        enhanceEnabled = removeObjectConfig.enableEnhance.isTrue() &&
            (isPremiumUser() || !removeObjectConfig.disableEnhanceFreeUser.isTrue())

        // Must follow the enhanceEnabled assignment, because both loadInitialImage and
        // updateBitmap branch on it.
        loadInitialImage()

        viewModelScope.launch(block = ObjectListLoader(this))

        viewModelScope.launch(block = FirstLoadLoader(this))
    }


    fun loadInitialImage() {
        val bundle = Bundle()
        Firebase.analytics.logEvent("EDITOR_LOAD_IMAGE", bundle)

        // Any throw while loading, in either branch, ends as an ApiError event and leaves
        // bitmapState unchanged.
        val result = runCatching {
            if (!enhanceEnabled) {
                imageLoader.loadPreviewBitmap()
            } else {
                val loader = imageScaler.imageLoader
                val bitmap = loader.loadFullResolution(loader.getSourcePath())
                val maxSide = Math.max(bitmap.width, bitmap.height)
                // The enhance target never exceeds the source's longest side
                imageScaler.enhanceSize = Math.min(imageScaler.enhanceMaxSize, maxSide)
                bitmap
            }
        }
        result.onSuccess { updateBitmap(it) }
        if (result.exceptionOrNull() != null) {
            setUiEvent(ApiError)
        }
    }

    override fun getImageLoader(): BitmapLoader {
        return imageLoader
    }

    override val subscriptionRepository: SubscriptionRepository get() {
        return subscriptionRepo
    }

    override fun getToolName(): String {
        return "remove_object"
    }

    fun stopLoading() {
        uiState5.update { it.copy(isLoading = false) }
    }

    fun loadObjectsIfNeeded() {
        val uiState = uiState5.value
        // Detection runs only while no objects are known; an empty list counts as none.
        if (uiState.objects.isNullOrEmpty()) {
            if (!context2.isNetworkAvailable()) {
                setUiEvent(InternetError)
            } else {
                val startTime = System.currentTimeMillis().toDouble()
                viewModelScope.launch(block = DetectObjectsJob(this, startTime))
            }
        }
    }

    fun updateBitmap(bitmap: Bitmap?) {
        // A null bitmap leaves every flow and lastScaledBitmap untouched.
        bitmap ?: return

        if (!enhanceEnabled) {
            bitmapState.update { bitmap }
        } else {

            val size = imageScaler.enhanceSize
            val max_size = imageScaler.previewMaxSize

            var result: Bitmap? = null

            // A full-size copy is kept only when the source nearly reaches the enhance size
            if (size > max_size) {
                val originalMaxSide = Math.max(bitmap.width, bitmap.height)

                // Two pixels of slack allow for rounding. Example: enhance size 2000, preview size
                // 1024 and a 1999x1000 source give 1999 >= 1998, so a 1999x1000 copy is kept,
                // while the preview below becomes 1024x512.
                if (originalMaxSide >= size - 2) {
                    val width = bitmap.width
                    val height = bitmap.height
                    val ratio = width.toFloat() / height

                    val finalWidth: Int
                    val finalHeight: Int

                    // A landscape image has its width capped and its height derived, while
                    // portrait and square images have their height capped. The cap is the smaller
                    // of the target and the current side, so no side is enlarged.
                    if (ratio > 1f) {
                        finalWidth = if (size > width) width else size
                        finalHeight = (finalWidth / ratio).toInt()
                    } else {
                        finalHeight = if (size > height) height else size
                        finalWidth = (finalHeight * ratio).toInt()
                    }

                    result = bitmap.scale(finalWidth, finalHeight)
                }
            }


            lastScaledBitmap = result
            val width = bitmap.width
            val height = bitmap.height
            val ratio = width.toFloat() / height

            val finalWidth: Int
            val finalHeight: Int
            if (ratio > 1f) {
                finalWidth = if (max_size > width) width else max_size
                finalHeight = (finalWidth / ratio).toInt()
            } else {
                finalHeight = if (max_size > height) height else max_size
                finalWidth = (finalHeight * ratio).toInt()
            }

            val bouba = bitmap.scale(finalWidth, finalHeight)


            bitmapState.update { bouba }
        }
    }

    fun setUiEvent(uiEvent: EditorState2) {
        uiEventState.update { uiEvent }
    }

    fun removeSelectedObjects(
        removedObjects: List<ObjectList>,
        selectedObjects: List<ObjectList>,
        brushMask: Bitmap?,
        aiMask: Bitmap?,
        aggressive: Boolean,
        algoHD: Boolean,
    ) {

        val sessionId = getSessionId()
        val image = getImageId()
        // A brush mask marks a manual removal; without one, the removal is logged as AutoAI.
        val mode = if (brushMask != null) "Brush" else "AutoAI"

        val bundle = Bundle()
        bundle.putString("session_id", sessionId)
        bundle.putString("image_id", image)
        bundle.putString("mode", mode)
        bundle.putString(
            "removed_object_types",
            selectedObjects.joinToString(separator = ",").take(100)
        )
        Firebase.analytics.logEvent("REMOVE_OBJECT_CLICK_REMOVE", bundle)
        // The job receives removedObjects, while the analytics above report selectedObjects.
        viewModelScope.launch(block = RemoveObjectJob(this, brushMask, aiMask, removedObjects, aggressive, algoHD))
    }

    /**
     * Получить sessionId из последнего результата
     */
    fun getSessionId(): String {
        // Reads the undo stack's last element while edits exist. An edit without a session id, or
        // a null lastSessionId, yields an empty string.
        return if (undoHistory.hasEdits()) {
            undoHistory.undoStack.lastOrNull()?.sessionId ?: ""
        } else {
            lastSessionId ?: ""
        }
    }

    fun getImageId(): String {
        return if (undoHistory.hasEdits()) {
            undoHistory.undoStack.lastOrNull()?.imageId ?: ""
        } else {
            lastSessionId ?: ""
        }
    }

    companion object {
        /**
         * Logs the first processed image once, with the session id that is current at that moment.
         */
        fun logFirstTimeProcessed(viewModel: RemoveObjectViewModel) {
            if (viewModel.firstTime) {
                val sessionId = viewModel.getSessionId()

                val bundle = Bundle()
                bundle.putString("session_id", sessionId)
                Firebase.analytics.logEvent("FIRST_TIME_PROCESSED_IMAGE", bundle)

                viewModel.firstTime = false
            }

        }
    }


    suspend fun applyEraseResponse(
        response: EraseObjectResponse,
        objData: List<ObjectList>,
        aggressive: Boolean,
        algoHD: Boolean
    ) {
        val resultSessionId = response.resultSessionId

        // The seventh argument is true only when resultSessionId is neither null nor empty; a
        // missing sessionId becomes an empty string.
        val editResult = EditResult(
            response.editedImage?.image,
            response.editedImage?.mask,
            response.sessionId ?: "",
            resultSessionId,
            response.editedImage?.imageId,
            objData,
            !resultSessionId.isNullOrEmpty(),
            algoHD,
            aggressive
        )
        // A new edit invalidates everything that could be redone
        undoHistory.undoStack.push(editResult)
        undoHistory.redoStack.clear()

        objectList.addAll(objData)
        // A copy is emitted so that collectors never see later additions; emit suspends until
        // subscribers receive it.
        eventChannel.emit(objectList.toList())

        // Undo and redo availability is recomputed after the push and the redo clear, so uiState5
        // matches the new history.
        uiState5.update { state ->
            state.copy(
                canUndo = undoHistory.canUndo(),
                canRedo = undoHistory.canRedo()
            )
        }

        // The success event is set last, after the objects and undo flags are already published.
        setUiEvent(DeleteObjectSuccess)

    }

    /** Drops the pending screen event once a removal starts, so that its outcome arrives as a new event. */
    fun resetLoadingState() {
        setUiEvent(Nothing)
    }
}
