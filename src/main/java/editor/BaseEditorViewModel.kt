package editor

import android.content.Context
import android.net.Uri
import app.editor2.PremiumViewModel
import app.media.editor.BitmapLoader
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import prefs.PreferenceStore
import uistate.UiEvent

/** The finished image of an editor screen, saved at [uri]. */
data class EditorResult(val uri: Uri) : UiEvent

/**
 * View model of the screens built on [BaseEditorActivity]: one-off events for the screen and
 * whether a result is being made (the bottom bar shows progress meanwhile).
 */
open class BaseEditorViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    @JvmField val preferenceStore: PreferenceStore,
) : PremiumViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore) {
    private val uiEventChannel = Channel<UiEvent>(Channel.BUFFERED)
    val uiEvents: Flow<UiEvent> = uiEventChannel.receiveAsFlow()
    val processing = MutableStateFlow(false)

    fun sendEvent(event: UiEvent) {
        uiEventChannel.trySend(event)
    }
}
