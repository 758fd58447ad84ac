package ixvelio.app.remove.screen.aiart

import kotlinx.coroutines.CoroutineScope

/**
 * The top bar's back (a refresh icon on this screen) when the toolbar listener handles the bar:
 * back to the picked photo, as the screen's own bar listener does.
 */
class AiArtBackCoroutine(private val activity: AiArtActivity, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.getViewModel().reset()
}
