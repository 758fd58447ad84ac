/*
 * Compose restart lambda that calls the chosen task composable again with the captured flag and
 * task.
 */
package app.bellazo

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import ixvelio.app.remove.network.model.BellaZoTask
import ui.BellaZoScreens

/** Restarts the task preview (variants 0 and 1) or task info (variants 2 and 3) composable. */
class TaskActionLambda(
    val flag: Boolean,
    val bellaZoTask: BellaZoTask,
    val changedFlags: Int,
    val variant: Int
) : (Composer, Int) -> Unit {

    fun recompose(composer: Composer, changed: Int) {
        // Variants 0 and 1 make identical calls, as do 2 and any other value, so variant 7 shows
        // TaskInfo.
        when (variant) {
            // The mask comes from the captured changedFlags, not the changed argument:
            // changedFlags 6 becomes 7 before updateChangedFlags.
            0 -> BellaZoScreens.TaskPreview(
                flag, bellaZoTask, composer, updateChangedFlags(changedFlags or 1)
            )
            1 -> BellaZoScreens.TaskPreview(
                flag, bellaZoTask, composer, updateChangedFlags(changedFlags or 1)
            )
            2 -> BellaZoScreens.TaskInfo(
                flag, bellaZoTask, composer, updateChangedFlags(changedFlags or 1)
            )
            else -> BellaZoScreens.TaskInfo(
                flag, bellaZoTask, composer, updateChangedFlags(changedFlags or 1)
            )
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        recompose(composer, changed)
    }
}
