/*
 * Handles a failed consent-info update by logging the form error and resuming a waiting coroutine
 * with true. Before resuming, it sets the manager's fallback flag, so ConsentManager.canRequestAds
 * then reports that ads may be requested.
 */
package ads.consent;

import com.google.android.ump.FormError;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener;

import kotlinx.coroutines.CancellableContinuation;

import logging.ErrorLogger;

public final class ConsentCallback implements OnConsentInfoUpdateFailureListener {
    public final CancellableContinuation continuation;

    public final ConsentManager consentManager;

    public ConsentCallback(CancellableContinuation continuation, ConsentManager consentManager) {
        this.continuation = continuation;
        this.consentManager = consentManager;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ErrorLogger.INSTANCE.log(new Throwable(formError.getMessage()));

        CancellableContinuation cont = this.continuation;
        // The flag is set and the coroutine resumed only while the continuation is still active,
        // because a continuation that was already resumed must not be resumed again.
        if (cont.isActive()) {
            consentManager.consentFallback = true;
            cont.resumeWith(true);
        }
    }
}
