package ads.consent;

import consentsdk.ConsentError;
import consentsdk.ConsentUpdateFailureListener;

import coroutines.ResumableContinuation;
import coroutines.ResumableContinuationImpl;

import logging.ErrorLogger;

/**
 * On a failed consent update, logs the error, resumes the waiting caller with true and lets ads
 * through via consentFallback.
 */
public final class ConsentCallback implements ConsentUpdateFailureListener {
    public final ResumableContinuation continuation;

    public final ConsentManager consentManager;

    public ConsentCallback(ResumableContinuationImpl continuation, ConsentManager consentManager) {
        this.continuation = continuation;
        this.consentManager = consentManager;
    }

    @Override
    public final void onConsentInfoUpdateFailure(ConsentError formError) {
        ErrorLogger.INSTANCE.log(new Throwable(formError.message));

        ResumableContinuation cont = this.continuation;
        // Resumes only an active continuation, so a second failure cannot resume it twice. The
        // flag is set first so code running after the resume already sees it.
        if (cont.isActive()) {
            consentManager.consentFallback = true;
            cont.resumeWith(true);
        }
    }
}
