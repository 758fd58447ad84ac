package ixvelio.app.remove.screen.preview.addtext

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** The flow bodies of the text editor's view model; kind 2 emits the font list (FontListEmitter). */
class UiState(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (FlowCollector<List<FontItem>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<FontItem>>) {
        when (kind) {
            2 -> FontListEmitter().emitFonts(collector)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
