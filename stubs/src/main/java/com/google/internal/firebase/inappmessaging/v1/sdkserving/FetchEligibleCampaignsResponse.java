// Stand-in for Firebase In-App Messaging (firebase-inappmessaging isn't served here): the campaigns
// fetch answer, of which only its expiry is read.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

public final class FetchEligibleCampaignsResponse {
    private final long expirationEpochTimestampMillis;

    public FetchEligibleCampaignsResponse(long expirationEpochTimestampMillis) {
        this.expirationEpochTimestampMillis = expirationEpochTimestampMillis;
    }

    public long getExpirationEpochTimestampMillis() {
        return expirationEpochTimestampMillis;
    }
}
