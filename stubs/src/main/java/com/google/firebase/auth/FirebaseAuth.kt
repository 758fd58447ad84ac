// Stand-in for Firebase Authentication (firebase-auth isn't served here): one instance per
// FirebaseApp, holding the signed-in user. E-mail link sign-in answers as the service does: a
// badly formatted address fails the request; else the link counts as sent (kept in sentSignInLink,
// in place of the mail), and a link that it issued signs that address in. No network.
package com.google.firebase.auth

import android.net.Uri
import android.util.Patterns
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import java.util.IdentityHashMap
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth private constructor(val app: FirebaseApp) {
    var currentUser: FirebaseUser? = null
        private set

    private val listeners = CopyOnWriteArrayList<AuthStateListener>()
    private val issuedCodes = HashMap<String, String>()
    private val sentLinks = HashMap<String, String>()

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    /** The listener is told at once, then on every sign-in and sign-out. */
    fun addAuthStateListener(listener: AuthStateListener) {
        listeners += listener
        listener.onAuthStateChanged(this)
    }

    fun sendSignInLinkToEmail(email: String, settings: ActionCodeSettings): Task<Void?> {
        require(email.isNotEmpty() && settings.canHandleCodeInApp())
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forException(FirebaseException("The email address is badly formatted."))
        }
        val code = UUID.randomUUID().toString()
        val link = Uri.parse(settings.url).buildUpon()
            .appendQueryParameter("mode", "signIn")
            .appendQueryParameter("oobCode", code)
            .build().toString()
        synchronized(issuedCodes) {
            issuedCodes[code] = email
            sentLinks[email] = link
        }
        return Tasks.forResult(null)
    }

    /** The last sign-in link sent to [email]: what the service's mail would carry. */
    fun sentSignInLink(email: String): String? = synchronized(issuedCodes) { sentLinks[email] }

    /** Each link signs in once, and only the address it was sent to. */
    fun signInWithEmailLink(email: String, link: String): Task<AuthResult> {
        val code = Uri.parse(link).getQueryParameter("oobCode")
        val issuedTo = synchronized(issuedCodes) {
            code?.takeIf { issuedCodes[it].equals(email, ignoreCase = true) }?.let { issuedCodes.remove(it) }
        } ?: return Tasks.forException(FirebaseException("The action code is invalid, expired or already used."))
        val user = EmailUser(this, issuedTo)
        currentUser = user
        listeners.forEach { it.onAuthStateChanged(this) }
        return Tasks.forResult(object : AuthResult {
            override val user: FirebaseUser = user
        })
    }

    fun signOut() {
        currentUser = null
        listeners.forEach { it.onAuthStateChanged(this) }
    }

    private class EmailUser(val auth: FirebaseAuth, override val email: String) : FirebaseUser() {
        override val uid: String = UUID.nameUUIDFromBytes(email.lowercase().toByteArray()).toString()

        /** A fresh opaque token for an hour while this user is signed in. */
        override fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
            if (auth.currentUser !== this) {
                Tasks.forException(FirebaseException("The user is signed out."))
            } else {
                Tasks.forResult(GetTokenResult(UUID.randomUUID().toString(), System.currentTimeMillis() / 1000 + 3600))
            }
    }

    companion object {
        private val instances = IdentityHashMap<FirebaseApp, FirebaseAuth>()

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth = synchronized(instances) {
            instances.getOrPut(app) { FirebaseAuth(app) }
        }
    }
}
