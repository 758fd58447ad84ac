// Stand-in for Firebase In-App Messaging (firebase-inappmessaging isn't served here): the stored
// rate limits' message.
package com.google.firebase.inappmessaging.internal;

public final class RateLimitProto {
    private RateLimitProto() {
    }

    public static final class RateLimit {
    }
}
