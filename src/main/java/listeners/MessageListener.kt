package listeners

import events.MessageBatch

/** Told each batch of messages that arrives. */
fun interface MessageListener {
    fun onMessageReceived(batch: MessageBatch)
}
