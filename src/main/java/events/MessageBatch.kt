package events

/** A batch of messages handed to a MessageListener. */
class MessageBatch(@JvmField val messages: List<Any?>)
