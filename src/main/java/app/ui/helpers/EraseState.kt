package app.ui.helpers

import timber.log.Timber

/**
 * Base of the text/wire erase states of the editor preview (UnInitializer, Empty, Scanned,
 * Removed), under the name the state classes extend. Its companion logs caught failures.
 */
abstract class ComposeUiHelpers {
    companion object {
        @JvmStatic
        fun log(throwable: Throwable) {
            Timber.e(throwable)
        }
    }
}
