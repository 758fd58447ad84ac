package layers

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** Events handed from the insert panels to the editor, each taken once. */
class LayerEvent<T> {
    private val channel = Channel<T>(Channel.UNLIMITED)
    val flow: Flow<T> = channel.receiveAsFlow()

    fun post(value: T) {
        channel.trySend(value)
    }
}
