package providers

/** The source of a session's events (a MessageListener of CallbackDispatcher checks it is there). */
class SessionProvider(@JvmField val source: Any)
