// Stand-in for Firebase Authentication's user (firebase-auth isn't served here).
package com.google.firebase.auth

abstract class FirebaseUser
