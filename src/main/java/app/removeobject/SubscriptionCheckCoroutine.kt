package app.removeobject

import settings.AppSettings

/**
 * Stores that the scan tip has been shown.
 */
suspend fun subscriptionCheckCoroutine() {
    // Persisted so later scans do not offer the tip again.
    AppSettings.setScanTipShown(true)
}
