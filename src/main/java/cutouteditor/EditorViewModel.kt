package cutouteditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import app.editor2.PremiumViewModel
import app.media.editor.BitmapLoader
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.removebg.customview.BrushImageView
import java.util.Stack
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import prefs.PreferenceStore
import removebg.editor.TemplateSnapshot

/** The tools of the cut-out editor, in the order of its tabs. */
enum class CutoutTool { ERASE, RESTORE }

data class CutoutState(
    val original: Bitmap? = null,
    val mask: Bitmap? = null,
    val originPath: String? = null,
    val maskPath: String? = null,
    val tool: CutoutTool = CutoutTool.ERASE,
    val mode: BrushImageView.Mode = BrushImageView.Mode.ERASE
)

/** Saved states the editor can go back to (undo) and forward again (redo). */
class HistoryState(val undoStack: Stack<TemplateSnapshot>, val redoStack: Stack<TemplateSnapshot>) {
    val hasUndo: Boolean get() = undoStack.isNotEmpty()
}

/** The cut-out editor: the photo, the mask being refined, the tool, and saved states. */
class EditorViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore
) : PremiumViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore) {
    val uiStateFlow = MutableStateFlow(CutoutState())
    val undoStack: Stack<TemplateSnapshot>? = Stack()
    val redoStack: Stack<TemplateSnapshot>? = Stack()
    val historyState = HistoryState(undoStack!!, redoStack!!)

    /** States to show again: undo and redo emit the snapshot to restore. */
    val snapshots = MutableSharedFlow<TemplateSnapshot>(extraBufferCapacity = 1)

    fun mutableState(change: CutoutState.() -> CutoutState) = uiStateFlow.update(change)

    /** Selects the tool of tab [position]. */
    fun selectTool(position: Int) = mutableState {
        val tool = CutoutTool.entries[position]
        copy(tool = tool, mode = if (tool == CutoutTool.ERASE) BrushImageView.Mode.ERASE else BrushImageView.Mode.RESTORE)
    }

    /** Keeps the current files as a state to come back to. */
    fun saveSnapshot(rect: Rect?) {
        val state = uiStateFlow.value
        undoStack!!.push(TemplateSnapshot(state.originPath ?: return, state.maskPath ?: return, rect))
        redoStack!!.clear()
    }

    fun undo() {
        if (undoStack!!.isEmpty()) return
        val current = uiStateFlow.value
        redoStack!!.push(TemplateSnapshot(current.originPath.orEmpty(), current.maskPath.orEmpty(), null))
        snapshots.tryEmit(undoStack.pop())
    }

    fun redo() {
        if (redoStack!!.isEmpty()) return
        val current = uiStateFlow.value
        undoStack!!.push(TemplateSnapshot(current.originPath.orEmpty(), current.maskPath.orEmpty(), null))
        snapshots.tryEmit(redoStack.pop())
    }

    /** Loads the photo and mask of a saved state; [rect] crops both when given. */
    suspend fun restoreBitmaps(bitmapPath: String, maskBitmapPath: String, rect: Rect?) {
        val original = BitmapLoader.decode(bitmapPath) ?: return
        val mask = BitmapLoader.decode(maskBitmapPath) ?: return
        fun crop(b: Bitmap) = rect?.let { Bitmap.createBitmap(b, it.left, it.top, it.width(), it.height()) } ?: b
        mutableState { copy(original = crop(original), mask = crop(mask), originPath = bitmapPath, maskPath = maskBitmapPath) }
    }
}
