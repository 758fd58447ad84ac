package app.editorpreview

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.media.editor.BitmapLoader
import app.media.editor.ExportContext
import app.media.editor.LocalRepository
import app.media.editor.RemoveObjectConfigs
import vs.StickerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.map
import ixvelio.app.remove.screen.preview.addtext.EditorTextStyle
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.editor2.PremiumViewModel
import premium.UsageLimitTask
import prefs.PreferenceStore
import json.types.ServiceType
import json.types.RemoveService
import app.removeobject.RemoveObjectTool
import app.state.FilterError
import uistate.ErrorStateWithMessage
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EditorSticker
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.network.model.LUTItemFactory
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustState
import ixvelio.app.remove.screen.photoeditor.stickers.StickerPage
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import ixvelio.app.remove.screen.picker.ImageProcessorHost
import app.fetch.StoreHolder
import app.editorpreview.EditorTab
import savebutton.SaveButtonState
import utils.readRawText
import app.util.safeApiCall

class EditorPreviewViewModel(
    val savedStateHandle: SavedStateHandle,
    bitmapLoader: BitmapLoader,
    repository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore,
    @JvmField
    val historyStack: UndoRedoStacks,
    val storeHolder: StoreHolder,
    val exportContext: ExportContext,
    val localRepository: LocalRepository,
    val pickerDelegate: ImageProcessorHost
) : PremiumViewModel(bitmapLoader, repository, context, preferenceStore), ImageProcessorHost by pickerDelegate {
    var processingJob: Job? = null
    var activeTool: EditorTab? = null
    var isPending = false

    val photoItems = toSharedState(flow<List<RemoveService>> { photoFilter(this) })
    val filterItems = toSharedState(flow<List<RemoveService>> { photoFilter(this) })
    val menuItems = toSharedState(flow<List<Any>> { EmptyListEmitter(this).run() })
    val stickerItems = toSharedState(flow<List<StickerPage>>(StickerFlowEmitter(this)))
    val templateState = kotlinx.coroutines.flow.MutableStateFlow<TemplateLoadState>(IdleState.INSTANCE)
    val editorState = kotlinx.coroutines.flow.MutableStateFlow(
        EditorUiState(getUri(), null, null, null, null, null, false, null, emptyList<Any>(), null, null)
    )
    /** editorState under the name the jobs and the Java callbacks use. */
    @JvmField
    val uiState = editorState
    val toolbarState = kotlinx.coroutines.flow.MutableStateFlow(TopAppBarUiState(false, false, null, SaveButtonState.DISABLE))
    val saveState = kotlinx.coroutines.flow.MutableStateFlow(SaveUiState(null, false))
    val previewState = kotlinx.coroutines.flow.MutableStateFlow(RemoveTextWireUiState())
    val errorState = kotlinx.coroutines.flow.MutableStateFlow<String?>(null)
    /**
     * No replay and one buffered slot that drops the oldest, so emits never suspend; events sent
     * with no subscriber are lost.
     */
    val eventFlow = kotlinx.coroutines.flow.MutableSharedFlow<Pair<Uri, String>>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST)
    /**
     * Launched at construction only when text detection is enabled in the device config; otherwise
     * the job stays null.
     */
    val textDetectionJob: Job? = if (RemoveObjectConfigs.oneDeviceConfig().textDetection?.enable == true) {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(Dispatchers.IO, block = EditorTemplateInitializer(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    } else {
        null
    }

    /**
     * Runs after the property initializers, so editorState already holds the "uri" argument.
     */
    init {
        val serviceItems = RemoveObjectConfigs.editorServices().filter { it.type == ServiceType.PHOTO }
        val resultUri = savedStateHandle.get<Uri>("result_uri")
        val initialService = savedStateHandle.get<String>("service")
        val serviceItem = serviceItems.find { it.id == initialService }

        var updatedState: EditorUiState
        do {
            var currentState = this.editorState.value

            // A preselected service applies only when no result uri came back; otherwise it is
            // cleared.
            val newState = currentState.copy(
                uri = resultUri ?: getUri(),
                serviceItem = if (serviceItem != null && resultUri == null) serviceItem else null,
                reachLimit = false
            )

            updatedState = newState
        } while (!this.editorState.compareAndSet(currentState, updatedState))

        // Restoring a result records it as an undo step, the same as a user edit.
        if (resultUri != null) {
            updateSelection(resultUri, initialService)
        }
        viewModelScope.launch(block = InitialLoadTask(this))
        viewModelScope.launch(block = InitialCollectTask(this))
    }

    override fun reset() {
        pickerDelegate.reset()
    }

    override fun process(uri: Uri, service: String) {
        pickerDelegate.process(uri, service)
    }

    override fun getProgressFlow() = pickerDelegate.getProgressFlow()

    fun getUri(): Uri {
        // Throws IllegalArgumentException when "uri" is absent; editorState's initializer calls
        // this, so construction fails too.
        return requireNotNull(savedStateHandle.get<Uri>("uri"))
    }

    fun loadStickersIfNeeded() {
        // Anything but LoadedState, including a load still in flight, starts another load.
        if (this.templateState.value as? LoadedState == null) {
            viewModelScope.launch(block = TemplateLoadTask(this))
        }
    }

    fun setBitmap(bitmap: Bitmap?) {
        viewModelScope.launch(block = BitmapUpdateTask(bitmap, this))
    }

    fun applyFilter(item: LUTItem?, intensity: Float) {
        val filter = FilterState(item, intensity, this.editorState.value.uri)
        updateSelection(this.editorState.value.uri, "filters", filter)
    }

    fun updateSelection(
        uri: Uri,
        service: String?,
        filter: FilterState? = null,
        adjust: AdjustState? = null,
        extras: StickerState? = null
    ) {
        // The remove_background branch keeps filter, adjust, extras and removedImageData, and
        // moves selectedTemplate into template.
        if (service == "remove_background" && this.editorState.value.selectedTemplate != null) {
            // The template picked before removing the background becomes the applied one.
            var currentState: EditorUiState
            do {
                currentState = this.editorState.value
                val updated = currentState.copy(
                    uri = uri,
                    selectedService = service,
                    template = this.editorState.value.selectedTemplate,
                    selectedTemplate = null
                )
            } while (!this.editorState.compareAndSet(currentState, updated))

            // These reads come after the update, so the history entry reflects the new state.
            val removedImageData = this.editorState.value.removedImageData
            val template = this.editorState.value.template
            val currentAdjust = this.editorState.value.adjust
            val currentExtras = this.editorState.value.extras
            val currentFilter = this.editorState.value.filter
            val action = EditorAction(uri, service, removedImageData, template, currentFilter, currentAdjust, currentExtras)
            // Every selection pushes one undo entry and empties redo, so redo history is lost
            // after any new edit.
            historyStack.undoStack.push(action)
            historyStack.redoStack.clear()
        } else {
            // Clears removed-image data and both templates. A null filter, adjust or extras keeps
            // the current value, so passing null can never clear one.
            var currentState: EditorUiState
            do {
                currentState = this.editorState.value
                val updated = currentState.copy(
                    uri = uri,
                    selectedService = service,
                    removedImageData = null,
                    template = null,
                    selectedTemplate = null,
                    filter = filter ?: currentState.filter,
                    adjust = adjust ?: currentState.adjust,
                    extras = extras ?: currentState.extras
                )
            } while (!this.editorState.compareAndSet(currentState, updated))

            val action = EditorAction(
                uri,
                service ?: "",
                null,
                null,
                this.editorState.value.filter,
                this.editorState.value.adjust,
                this.editorState.value.extras
            )
            historyStack.undoStack.push(action)
            historyStack.redoStack.clear()
        }
        // remove_text and remove_wire keep their preview state; every other service, including
        // null, resets it.
        if (service != "remove_text" && service != "remove_wire") {
            resetPreviewState()
        }
        updateUndoState()
        // The usage-limit task runs only for services listed in limitUsageServices.
        if (service != null) {
            if (RemoveObjectConfigs.usageConfig().limitUsageServices?.contains(service) == true) {
                viewModelScope.launch(block = UsageLimitTask(this, "editor_preview"))
            }
        }
    }

    /**
     * The two flows are updated one after the other, so an observer can briefly see the new
     * service with the old title.
     */
    fun setSelectedService(service: String?) {
        do {
            var current = this.editorState.value
            val updated = current.copy(
                selectedService = service
            )
        } while (!this.editorState.compareAndSet(current, updated))

        do {
            var currentState = this.previewState.value
            val state = currentState.copy(
                title = service
            )
        } while (!this.previewState.compareAndSet(currentState, state))
    }

    fun setTemplate(template: Template?) {
        do {
            var currentState = this.editorState.value
            val updated = currentState.copy(
                selectedTemplate = template
            )
        } while (!this.editorState.compareAndSet(currentState, updated))
    }

    fun isServiceLimited(service: String): Boolean {
        // True only when the limit has been reached, the service is listed as limited, and it is
        // remove_text or remove_wire.
        if (this.editorState.value.reachLimit &&
            RemoveObjectConfigs.usageConfig().limitUsageServices?.contains(service) == true &&
            (service == "remove_text" || service == "remove_wire")
        ) {
            return true
        }
        return false
    }

    fun updateUndoState() {
        var currentState: TopAppBarUiState
        do {
            currentState = this.toolbarState.value
            // Undo and redo availability is derived from the stacks each time, never tracked
            // separately.
            val state = TopAppBarUiState(
                historyStack.undoStack.isNotEmpty(),
                historyStack.redoStack.isNotEmpty(),
                null,
                SaveButtonState.ENABLE
            )
        } while (!this.toolbarState.compareAndSet(currentState, state))
    }

    fun resetPreviewState() {
        do {
            var x = this.previewState.value
            val r = RemoveTextWireUiState()
        } while (!this.previewState.compareAndSet(x, r))
    }

    suspend fun loadStickers(): List<StickerPage> {
        val result = safeApiCall(StickerFetchTask(this))
        val data: EditorSticker? = when (result) {
            is CustomResult.Success -> result.data as EditorSticker?
            is CustomResult.Error -> {
                // Fall back to the stickers bundled with the app.
                val json = readRawText(context.resources, R.raw.editor_stickers)
                // Malformed bundled JSON yields null, which becomes an empty list.
                try {
                    Gson().fromJson<EditorSticker>(json, object : TypeToken<EditorSticker>() {}.type)
                } catch (e: Exception) {
                    null
                }
            }
        }
        val pages = data?.stickerTab?.map { tab ->
            val iconUrl = tab.iconUrl
            StickerPage(tab.stickers.map { StickerItem(it) }, iconUrl, -1)
        }
        return pages ?: emptyList()
    }

    suspend fun buildResultUri(): Uri {
        val filter = this.editorState.value.filter
        val item = filter?.item
        val adjust = this.editorState.value.adjust
        // A filter whose item is null counts as no filter; the uri is returned without running
        // FilterApplyTask.
        if (item == null && adjust == null) {
            return this.editorState.value.uri
        }
        // Rendering runs on the IO dispatcher; the caller suspends until the new uri is ready.
        return withContext(Dispatchers.IO, FilterApplyTask(this, item, adjust, filter))
    }

    // Groups the LUT items by category, with a divider after each group except the last.
    fun buildFilterList(rows: List<*>) {
        val data = rows.filterIsInstance<LUTItem>()
        val items = mutableListOf<LUTItem>()

        // Categories keep the order of their first appearance. For A1, B1, A2 this gives [A, B]
        // and builds A1, A2, divider A, B1, divider B.
        val list = data.map { it.category }.distinct()

        for (value in list) {
            val filtered = mutableListOf<LUTItem>()

            for (item in data) {
                if (item.category == value) {
                    filtered.add(item)
                }
            }

            items.addAll(filtered)
            val divider = LUTItemFactory.createDividerItem(value)
            items += divider
        }

        // Drops the trailing divider, giving A1, A2, divider A, B1. Empty data leaves an empty
        // list, and removeLastOrNull does nothing.
        items.removeLastOrNull()

        var currentState: EditorUiState
        do {
            currentState = this.editorState.value
            val value = currentState.copy(lutItems = items)
        } while (!this.editorState.compareAndSet(currentState, value))
    }

    /** The on-device text detector, once EditorTemplateInitializer has built it. */
    @JvmField
    var removeObjectTool: RemoveObjectTool? = null

    /** The API object that serves the template categories. */
    val templateRepository get() = localRepository.repository

    /** saveState under the name the save job uses. */
    val saveUiState get() = saveState

    /** Whether the saved image gets the watermark (free users, unless removed by an ad). */
    val watermarkEnabled get() = showWatermark

    /** The image to save: the edited image with the filter and adjustment rendered in. */
    suspend fun resolveUri(): Uri? = buildResultUri()

    fun showError(error: ErrorStateWithMessage) = sendError(error)

    /** Saves the edited image with no overlay. */
    fun save() = setBitmap(null)

    // Remove text / remove wires (J7): the scans and the erase run on previewState.

    /** The outcome of the last scan; null before any. */
    val scanStatus = kotlinx.coroutines.flow.MutableStateFlow<ScanStatus?>(null)

    /** The repository that makes the scan calls. */
    val repository get() = subscriptionRepository

    /** textDetectionJob and removeObjectTool under the names the text detection uses. */
    val textDetectionLaunch get() = textDetectionJob
    val textRemover get() = removeObjectTool

    /** The image being edited, which the erase works on. */
    val sourceUri get() = editorState.value.editingUri

    /** The image the working copies were last made from. */
    private var scanSource: Uri? = null

    /**
     * Makes the working copy (scaled to the removal size) that the scans send and the full-size
     * original that the erase result is composed on. A new image drops the old image's session.
     */
    suspend fun prepareScan(uri: Uri) {
        if (uri == scanSource) return
        withContext(Dispatchers.IO) {
            BitmapLoader.saveResized(bitmapHandler, uri, RemoveObjectConfigs.getRemoveObjectDimension(), BitmapLoader.getImageFile())
            BitmapLoader.saveImage(uri, Int.MAX_VALUE, java.io.File(BitmapLoader.getOriginalImagePath()), Bitmap.CompressFormat.JPEG, false)
        }
        scanSource = uri
        previewState.update { it.copy(eraseSessionId = null) }
    }

    suspend fun runTextDetection(bitmap: Bitmap?): Boolean = RunTextDetection(bitmap, this).run()

    suspend fun scanForText() = TextScanJob(this).run()

    suspend fun scanForWires() = WireScanJob(this).run()

    /** Erases what the scan of the selected service found (the remove button). */
    fun removeDetected() {
        viewModelScope.launch { EraseObjectsJob(this@EditorPreviewViewModel).run() }
    }

    suspend fun showError(code: Int, source: uistate.ErrorMessage) = emitError(code, source)

    /** The erased image becomes the edited one, as an undo step of [service]. */
    fun setImageSource(uri: Uri, service: String?) = updateSelection(uri, service)

    /** Whether the LUT list came from the server in this session (else it is the cached one). */
    var hasLoaded = false

    suspend fun handleLoadError(error: CustomResult.Error) = handleErrorResult(error)

    /** The 600 ms pause after a tool is started, which other taps wait out. */
    @JvmField
    var delayJob: Job? = null

    /** Hands the edited image to the picker's processing for [service], the tool to open. */
    fun applyService(service: String) {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = ProcessInputLambda(this, service, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** Loads the LUT list from the server (see LoadResultsJob). */
    suspend fun loadResult() = LoadResultsJob(this).run()

    // The preview screen's names for the members above (EditorPreviewActivity).

    /** The text and wire scan states. */
    val counterState get() = previewState

    val services get() = photoItems
    val stickers get() = stickerItems
    val templates get() = templateState

    /** The LUT list the filter menu shows. */
    val filters get() = editorState.map { it.lutItems }

    /** Whether the background has been removed (the blur slider replaces the filter slider). */
    val isRemoveBackground get() = editorState.map { it.removedImageData != null }

    /** The edited image with its filter and adjustment rendered in, once loadPreview has run. */
    val resultImage = kotlinx.coroutines.flow.MutableStateFlow<Uri?>(null)

    /** The texts placed on the image, each with its style (the same style id edits the same text). */
    val overlays = kotlinx.coroutines.flow.MutableStateFlow<List<Pair<String, EditorTextStyle>>>(emptyList())

    fun imageUri(): Uri = editorState.value.editingUri

    suspend fun loadPreview() {
        resultImage.value = buildResultUri()
    }

    fun refreshState() = refreshAll()

    /** Hides the scan's message. */
    fun hideTooltip() {
        scanStatus.value = null
    }

    fun applyTemplate(template: Template) {
        setTemplate(template)
        // The picked template is also the applied one, which the layer editor opens with.
        editorState.update { it.copy(template = template) }
    }

    fun updateAdjust(adjust: AdjustState) = updateSelection(editorState.value.editingUri, "adjust", adjust = adjust)

    // The slider, set to the state's own intensity, reports it back: that is not a new step.
    fun setFilterIntensity(intensity: Float) {
        if (intensity != editorState.value.filter?.intensity) applyFilter(editorState.value.filter?.item, intensity)
    }

    /** A tool's result: its image (extra "uri") becomes the edited one, as a step of its service. */
    fun handleToolResult(data: android.content.Intent?) {
        val uri = data?.getParcelableExtra<Uri>("uri") ?: return
        setImageSource(uri, data.getStringExtra("service"))
    }

    fun handleAdjustResult(data: android.content.Intent?) = handleToolResult(data)

    /**
     * The text input's result: a text with the style of an existing one replaces it (an empty
     * text removes it), otherwise it is added.
     */
    fun handleTextResult(data: android.content.Intent?) {
        val text = data?.getStringExtra("text_value") ?: ""
        val style = data?.getParcelableExtra<EditorTextStyle>("text_style") ?: EditorTextStyle()
        overlays.update { current ->
            val index = current.indexOfFirst { it.second.id == style.id }
            when {
                index < 0 -> current + (text to style)
                text.isEmpty() -> current - current[index]
                else -> current.toMutableList().also { it[index] = text to style }
            }
        }
    }

    // More names the preview screen and its helpers use.

    /** The template list state as the template menu reads it. */
    @JvmField
    val templatesState = templateState

    /** A tool result still to be handled by the screen; choosing a tool clears it. */
    val pendingResult = kotlinx.coroutines.flow.MutableStateFlow<Pair<Uri, String>?>(null)


    /** Set once the user has confirmed the remove-wire scan; null before. */
    var wireResult: Boolean? = null

    /** Asks the screen to remove the background (the removal screen's result comes back to it). */
    val removeBackgroundRequest = kotlinx.coroutines.flow.MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    suspend fun removeBackground() = removeBackgroundRequest.emit(Unit)

    fun handleStickerResult(data: android.content.Intent?) = handleToolResult(data)

    /** The style id of the text selected on the canvas. */
    val selectedOverlay = kotlinx.coroutines.flow.MutableStateFlow<String?>(null)

    fun selectOverlay(id: String) {
        selectedOverlay.value = id
    }

    /** The texts placed on the image. */
    val textItems get() = overlays.map { list -> list.map { it.first } }

    /** The preview's tool lists: all tools and the portrait tools. */
    val stateFlow get() = photoItems
    val eventsFlow get() = filterItems

    /** The message shown at the top of the preview; null hides it. */
    val topMessage = kotlinx.coroutines.flow.MutableStateFlow<TopMessage?>(null)

    /** The text and wire detection state (see previewState). */
    val detectionState get() = previewState

    /** The template strip's state as the preview's UI reads it: TemplateLoadState case by case. */
    sealed class TemplateListUiState {
        object Idle : TemplateListUiState()
        object Loading : TemplateListUiState()
        object Error : TemplateListUiState()
        data class Success(val categories: List<Template>) : TemplateListUiState()

        companion object {
            @JvmStatic
            fun of(state: TemplateLoadState): TemplateListUiState = when (state) {
                is LoadedState -> Success(state.templates.filterIsInstance<Template>())
                is LoadingState -> Loading
                is ErrorState -> Error
                else -> Idle
            }
        }
    }

    /** The image the editing started from. */
    val uri: Uri @JvmName("originalUri") get() = getUri()

    companion object {
        /** loadResult in the Java form its continuation (ResultContinuation) resumes it by. */
        @JvmStatic
        fun loadResult(viewModel: EditorPreviewViewModel, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
            (suspend { viewModel.loadResult() }).startCoroutineUninterceptedOrReturn(continuation)

        /** loadStickers in the Java form its continuation (EditorContinuation) resumes it by. */
        @JvmStatic
        fun loadStickers(viewModel: EditorPreviewViewModel, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
            (suspend { viewModel.loadStickers() }).startCoroutineUninterceptedOrReturn(continuation)

        // setImageSource in the Java form with its defaults mask.
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun `setImageSource$default`(viewModel: EditorPreviewViewModel, uri: Uri, service: String?, a: Any?, b: Any?, c: Any?, mask: Int) =
            viewModel.setImageSource(uri, service)
    }

    // The top bar's undo and redo drop a tool result the screen has not handled yet.
    fun clearPendingResult() {
        pendingResult.value = null
    }
}
