package editor

import app.removeobject.RemoveOption
import uistate.ErrorMessage

/** Where an editor error came from, as the error events name it. */
object ErrorSource {
    /** The erase of marked objects, text or wires (the removal tools' "Remove" source). */
    @JvmField
    val REMOVE_OBJECTS: ErrorMessage = RemoveOption.INSTANCE
}
