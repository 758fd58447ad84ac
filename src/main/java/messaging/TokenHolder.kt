package messaging

/** Holds the last value a deferred provider handed over (CallbackDispatcher.handle). */
class TokenHolder {
    @Volatile
    @JvmField
    var value: Any? = null
}
