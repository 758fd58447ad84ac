/*
 * Reacts to Firebase sign-in changes: while a user is signed in, it requests that user's ID token
 * and hands the finished task to a completion listener built from the repository and the user.
 * When signed out it does nothing.
 */
package app.media.editor;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;

public final class AuthStateListener implements FirebaseAuth.AuthStateListener {
    public final ImageEditRepository repository;

    public AuthStateListener(ImageEditRepository imageEditRepository) {
        this.repository = imageEditRepository;
    }

    public final void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        ImageEditRepository repository = this.repository;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(firebaseAuth, "firebaseAuth");
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            // Passing false lets Firebase return the cached token unless it has expired, instead
            // of forcing a refresh.
            firebaseUser.getIdToken(false).addOnCompleteListener(new androidx.fragment.app.d_2(1, repository, firebaseUser));
        }
    }
}
