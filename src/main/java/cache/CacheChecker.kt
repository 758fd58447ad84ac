package cache

/** Tells whether a cached answer may still be used (CallbackDispatcher: the in-app campaigns' cache). */
fun interface CacheChecker {
    fun isCacheFresh(value: Any?): Boolean
}
