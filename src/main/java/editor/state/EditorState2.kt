package editor.state

import android.net.Uri

/**
 * One-shot events of the remove-object editor, collected by ScreenStateCollector and reset to
 * Nothing once handled.
 */
sealed class EditorState2

object Nothing : EditorState2()

object ApiError : EditorState2()

object InternetError : EditorState2()

object NoObjectDetected : EditorState2()

object DetectedObject : EditorState2()

object ApplyMagicFillCompleted : EditorState2()

object DeleteObjectSuccess : EditorState2()

object UndoDone : EditorState2()

object RedoDone : EditorState2()

object ResetDone : EditorState2()

/** messages are string resource ids, shown in turn while isLoading is true. */
data class Loading(@JvmField val isLoading: Boolean, @JvmField val messages: List<Int>) : EditorState2()

data class ExportDone(@JvmField val uri: Uri) : EditorState2()
