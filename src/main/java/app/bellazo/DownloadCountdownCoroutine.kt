package app.bellazo

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.network.model.BellaZoTask

/** Refreshes the minutes left to download once a minute until it reaches zero. */
class DownloadCountdownCoroutine(
    val bellaZoTask: BellaZoTask,
    val progressState: MutableIntState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The body always runs once. The state is written and b_2.Z(60000L) is called before the
        // check, so zero or negative values end it.
        do {
            val minutes: Int = bellaZoTask.timeLeftToDownloadInMinute.toInt()
            progressState.intValue = minutes
            delay(60000L)
        } while (progressState.intValue > 0)
    }
}
