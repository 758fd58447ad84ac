// Stand-in for Firebase Authentication's sign-in result (firebase-auth isn't served here).
package com.google.firebase.auth

interface AuthResult {
    val user: FirebaseUser?
}
