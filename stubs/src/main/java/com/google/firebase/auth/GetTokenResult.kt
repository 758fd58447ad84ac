// Stand-in for Firebase Authentication's ID token result (firebase-auth isn't served here).
package com.google.firebase.auth

/** [expirationTimestamp] is in seconds since the epoch, as the service gives it. */
class GetTokenResult(val token: String?, val expirationTimestamp: Long)
