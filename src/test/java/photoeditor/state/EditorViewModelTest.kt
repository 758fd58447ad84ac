/*
 * Checks that the editor view model's undo skips history entries that would change nothing under
 * the current tool, and that redo brings the skipped state back. The view model is taken from the
 * Koin context the test application starts, and Koin is stopped after each test. Two helpers drive
 * the history directly. show renders a state without recording it. push records a state as a new
 * edit. The main looper is idled after each change so posted work has settled before anything is
 * asserted.
 */
package photoeditor.state

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import editor.StickerChange
import ixvelio.app.remove.screen.photoeditor.EditorState
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vs.StickerState

@RunWith(RobolectricTestRunner::class)
class EditorViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = stopKoin()

    /**
     * Resolves from the global Koin context, so Koin must already be started when a test calls it.
     */
    private fun viewModel(): EditorViewModel = GlobalContext.get().get()

    private fun EditorViewModel.show(state: EditorState) {
        // runBlocking holds the test until the suspending refresh returns.
        runBlocking { refreshImageState(state, true) }
    }

    private fun EditorViewModel.push(state: EditorState) {
        // Adds the state as the newest undo entry and empties redo, as a fresh edit does.
        history.undoStack.add(state)
        history.redoStack.clear()
        show(state)
    }

    @Test
    fun undoPassesOverEntriesThatChangeNothingUnderTheCurrentTool() {
        val vm = viewModel()
        // Destructuring the mapped list gives the two cache-dir URIs in order: the image as
        // opened, then as filtered.
        val (opened, filtered) = listOf("a", "b").map { Uri.fromFile(File(app.cacheDir, "$it.jpg")) }
        vm.originImageUri = opened
        vm.push(EditorState(EditorTool.FILTER, opened))
        vm.updateImageUri(filtered)
        // Idling lets the image update finish before currentUri is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(filtered, vm.currentUri)
        // A sticker placed under the sticker tool, then back to the filter tool.
        vm.show(EditorState(EditorTool.STICKERS, filtered))
        // This entry keeps the filtered image, so it differs from the one before it only by its
        // sticker change.
        vm.push(EditorState(EditorTool.STICKERS, filtered, StickerChange(StickerState(listOf(1)))))
        vm.show(EditorState(EditorTool.FILTER, filtered))

        vm.undo()
        shadowOf(Looper.getMainLooper()).idle()
        // The sticker entry and the filtered image under the filter tool show nothing new: both
        // are passed over, so one undo brings back the image as opened.
        assertEquals(opened, vm.currentUri)
        // Both entries that were passed over move to redo, giving 2, and the opened entry now on
        // screen leaves nothing to undo.
        assertEquals(2, vm.history.redoStack.size)
        assertFalse(vm.history.canUndo())

        // Redo stops at the first entry that shows a change, the filtered image under the filter
        // tool, so the sticker entry stays on redo.
        vm.redo()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(filtered, vm.currentUri)
        assertEquals(EditorTool.FILTER, vm.currentTool)
        assertTrue(vm.history.canRedo())
    }
}
