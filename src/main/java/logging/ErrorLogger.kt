package logging

import timber.log.Timber

/** Logs errors that the app recovers from. */
object ErrorLogger {
    fun log(error: Throwable) {
        Timber.e(error)
    }
}
