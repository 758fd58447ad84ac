package logging

import timber.log.Timber

/** The app's log: every call goes to Timber. */
class Logger private constructor() {
    fun logException(e: Throwable) = Timber.e(e)

    fun error(e: Throwable) = Timber.e(e)

    fun log(message: String) = Timber.d(message)

    companion object {
        @JvmField val DEFAULT = Logger()
        @JvmField val ROOT = DEFAULT
        @JvmStatic val instance get() = DEFAULT
    }
}

/** A tagged log line: tag(...) names the next line, log(...) writes it. */
class LogTree {
    fun tag(tag: String) {
        Timber.tag(tag)
    }

    fun log(message: String) = Timber.d(message)
}

object Logs {
    @JvmField val tree = LogTree()
}
