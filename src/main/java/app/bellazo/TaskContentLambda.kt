/*
 * Compose restart lambda that reruns the screen or a task item composable; target is cast to the
 * type its variant needs, so a mismatched target throws.
 */
package app.bellazo

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import ixvelio.app.remove.network.model.BellaZoTask
import ui.BellaZoScreens

/** Restarts the screen composable (variant 0) or the task item composable (other variants). */
class TaskContentLambda(
    val flagsOrIndex: Int,
    val defaultsOrFlags: Int,
    val variant: Int,
    val target: Any?
) : (Composer, Int) -> Unit {

    fun recompose(composer: Composer, changed: Int) {
        // The ints swap roles: for the screen, flagsOrIndex gets bit 0 and defaultsOrFlags passes
        // unchanged, and for the item it is the reverse.
        when (variant) {
            0 -> BellaZoScreens.BellaZoScreen(
                target as BellaZoViewModel,
                composer,
                updateChangedFlags(flagsOrIndex or 1),
                defaultsOrFlags
            )
            else -> BellaZoScreens.BellaZoTaskItem(
                target as BellaZoTask,
                flagsOrIndex,
                composer,
                updateChangedFlags(defaultsOrFlags or 1)
            )
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        recompose(composer, changed)
    }
}
