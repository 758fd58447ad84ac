package editor.state

import android.net.Uri

/** Progress of a picked image on its way to a tool: idle, being scaled, failed, or ready. */
sealed class PickState

object Idle : PickState()

object ProcessingPickImage : PickState()

object ProcessPickFailed : PickState()

/** [originalUri] is what the user picked, [inputUri] the working file the tool [service] opens. */
data class Success(
    @JvmField val originalUri: Uri,
    @JvmField val inputUri: Uri,
    @JvmField val service: String
) : PickState()
