package photoeditor.state

import intents.PremiumIntents
import ixvelio.app.remove.screen.photoeditor.EditorScreen
import ixvelio.app.remove.screen.photoeditor.EditorState
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import user.UserPreferences

/**
 * Switches the editor from [currentTool] to [newTool] on the image shown; changes not applied in
 * the tool being left are dropped. A [premiumTool] asks a free user to go premium instead.
 */
class SwitchToolTask(
    private val premiumTool: Boolean,
    private val activity: EditorScreen,
    private val currentTool: EditorTool,
    private val newTool: EditorTool,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (premiumTool && !UserPreferences.isPremium()) {
            activity.startActivity(PremiumIntents.createIntent(activity.getApplicationContext(), "local_editor_${newTool.id}", null, 12))
            return
        }
        val viewModel = activity.getViewModel()
        viewModel.refreshImageState(EditorState(newTool, viewModel.currentUri), true)
    }
}
