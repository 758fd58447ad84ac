package ads.consent

import android.app.Activity
import com.google.android.ump.ConsentRequestParameters
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks the consent service for the user's consent status, then tells whether ads may be requested.
 * A failed update lets ads through (ConsentCallback).
 */
suspend fun ConsentManager.requestConsent(activity: Activity): Boolean {
    suspendCancellableCoroutine<Boolean> { continuation ->
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            { if (continuation.isActive) continuation.resumeWith(Result.success(true)) },
            ConsentCallback(continuation, this),
        )
    }
    return canRequestAds()
}
