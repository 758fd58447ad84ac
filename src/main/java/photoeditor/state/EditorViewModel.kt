/*
 * Holds the photo editor's shown state and its edit history, and turns history moves into shown
 * states. Undo, redo and image changes pick an EditorState, filter undo and redo entries through
 * withCurrentTool, then launch refreshImageState. That method reloads the bitmap only when the
 * image changes, then publishes the state and bumps stateUpdated. The current tool, tool state and
 * image are read back from stateFlow, falling back to FILTER and originImageUri before anything is
 * shown. Stickers load once at construction, from appSettings or else from bundled JSON.
 */
package photoeditor.state

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import extensions.readRawText
import extensions.safeApiCall
import app.media.editor.BitmapLoader
import json.JsonConverter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import prefs.PreferenceStore
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EditorSticker
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.photoeditor.EditorScreen
import ixvelio.app.remove.screen.photoeditor.EditorState
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTab
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import app.editor.compose.AppUtils
import undo.EditHistory
import app.editor2.QuotaAwareViewModel

class EditorViewModel(
    val bitmapLoader: BitmapLoader,
    private val subscriptionRepo: SubscriptionRepository,
    private val appContext: Context,
    private val appSettings: PreferenceStore,
) : QuotaAwareViewModel(
        bitmapLoader,
        subscriptionRepo,
        appContext,
        appSettings
    ) {

    /**
     * currentUri reads this while stateFlow is still null, so it must be set before any undo,
     * redo, image update or pending-change check, or the lateinit access throws.
     */
    lateinit var originImageUri: Uri

    companion object {
        private val defaultTool = EditorTool.FILTER
    }

    /**
     * Null until refreshImageState publishes the first state.
     */
    val stateFlow = kotlinx.coroutines.flow.MutableStateFlow<EditorUiState?>(null)
    val isLoading = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** Counts the states shown, so the screen re-checks its buttons after each one. */
    val stateUpdated = kotlinx.coroutines.flow.MutableStateFlow(0)
    /**
     * Bitmap of the shown image; refreshImageState reloads it only when it is null or the uri
     * changes.
     */
    var cachedBitmap: android.graphics.Bitmap? = null
    val history = EditHistory<EditorState>(true)
    /**
     * restoreState adds the newest history entry here when the result is opened.
     */
    val pendingStates = mutableSetOf<EditorState>()

    var stickerTabs: List<StickerTab> = emptyList()

    private val initJob: Job = viewModelScope.launch { loadStickers() }

    /**
     * If loading from appSettings fails, the bundled raw JSON is parsed instead, and a parse
     * failure leaves null. Null from either path gives an empty list, and each tab becomes
     * StickerTab(stickers, iconUrl, -1).
     */
    private suspend fun loadStickers(): List<StickerTab> {
        val result = safeApiCall { appSettings.stickers() }
return when (result) {
            is CustomResult.Success -> result.data

            is CustomResult.Error -> {
                // Fall back to the stickers bundled with the app
                val json = appContext.resources.readRawText(R.raw.editor_stickers)
                var fallback: EditorSticker? = null
                try {
                    fallback = JsonConverter().fromJson(json, EditorStickerTypeToken().type)
                } catch (e: Exception) {
                }
                fallback
            }
        }
            ?.stickerTab
            ?.map { tab ->
                tab.iconUrl to tab.stickers
            }
            ?.map { (iconUrl, items) -> StickerTab(items, iconUrl, -1) }
            .orEmpty()
            .also { stickerTabs = it }
    }

    override fun getTitle(): String = "editor"
    override val bitmapHandler: BitmapLoader
        get() = bitmapLoader

    /**
     * Runtime.gc only asks the JVM to collect; it need not run at once.
     */
    fun releaseMemory() {
        Runtime.getRuntime().gc()
    }

    override val subscriptionRepository: SubscriptionRepository
        get() = subscriptionRepo

    suspend fun refreshImageState(
        state: EditorState,
        forcePrepare: Boolean,
    ) {
        // Compared against the state still in stateFlow, so this sees the previously shown image.
        val uriChanged = state.uri != currentUri
        if (cachedBitmap == null || uriChanged) {
            isLoading.value = true
            var loaded: android.graphics.Bitmap? = null
            // Up to three attempts with a one-second wait after each failure; if loading fails
            // twice and then succeeds, the call takes about two seconds longer.
            for (i in 0 until 3) {
                try {
                    loaded = bitmapLoader.loadBitmap(state.uri.path.orEmpty())
                    break
                } catch (e: Exception) {
                    delay(1_000)
                }
            }
            isLoading.value = false
            // The shown state stays as it was when the image could not be loaded.
            if (loaded == null) return
            cachedBitmap = loaded
        }
        stateFlow.update { EditorUiState(state, forcePrepare) }
        stateUpdated.update { it + 1 }
        // Requests collection only after the bitmap for a new image has replaced the old one.
        if (uriChanged) {
            releaseMemory()
        }
    }

    /**
     * True when any state shows another image, or belongs to the current tool with a different
     * tool state; an empty list gives false.
     */
    fun hasPendingChanges(states: List<EditorState>): Boolean =
        states.any {
            it.uri != currentUri ||
                    (AppUtils.isSameTool(it.tool, currentTool) &&
                            it.state != currentToolState)
        }

    fun updateImageUri(uri: Uri?) {
        val prevState = history.current() ?: return
        // A null or unchanged uri adds no history entry and only republishes the current entry.
        if (uri == null || uri == currentUri) {
            viewModelScope.launch {
                refreshImageState(prevState, true)
            }
            return
        }
        val newState = prevState.copy(uri = uri)
        // The new image is recorded as a fresh edit, so anything that could be redone is dropped.
        history.undoStack.add(newState)
        history.redoStack.clear()
        viewModelScope.launch {
            refreshImageState(newState, true)
        }
    }

    /**
     * Steps back to the newest earlier entry that changes what the current tool shows; entries
     * that would change nothing are passed over onto the redo stack.
     */
    fun undo() {
        while (history.canUndo()) {
            history.undo()
            val state = withCurrentTool(history.latest() ?: return) ?: continue
            viewModelScope.launch { refreshImageState(state, true) }
            return
        }
    }

    /** Steps forward to the next redo entry that changes what the current tool shows. */
    fun redo() {
        while (history.canRedo()) {
            val state = withCurrentTool(history.redo() ?: return) ?: continue
            viewModelScope.launch { refreshImageState(state, true) }
            return
        }
    }

    /**
     * Done: the current tool's result, or else the newest image, opens as the editor's result;
     * the newest history entry then counts as saved.
     */
    suspend fun restoreState(screen: EditorScreen) {
        // The screen's capture wins over the newest entry's image; if neither exists, nothing is
        // marked pending.
        val uri = screen.getCaptureUri() ?: history.latest()?.uri ?: return
        history.latest()?.let { pendingStates.add(it) }
        screen.openResult(uri, "editor")
    }

    /**
     * Maps a history entry onto the current tool, or null when it would change nothing shown. With
     * FILTER current on image A, an entry from another tool on image B becomes a FILTER entry on B
     * with its tool state cleared, while one on A gives null.
     */
    fun withCurrentTool(state: EditorState): EditorState? = when {
        AppUtils.isSameTool(state.tool, currentTool) -> {
            if (state.uri != currentUri || state.state != currentToolState) {
                state.copy(tool = currentTool)
            } else null
        }

        state.uri == currentUri -> null
        else -> state.copy(tool = currentTool, state = null)
    }

    val currentTool: EditorTool
        get() = stateFlow.value?.state?.tool ?: defaultTool

    val currentToolState: ToolState?
        get() = stateFlow.value?.state?.state

    val currentUri: Uri
        get() = stateFlow.value?.state?.uri ?: originImageUri
}
