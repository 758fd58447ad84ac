package app.media.editor;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import runtime.Intrinsics;

public final class AuthStateListener {
    public final ImageEditRepository repository;

    public AuthStateListener(ImageEditRepository imageEditRepository) {
        this.repository = imageEditRepository;
    }

    public final void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        ImageEditRepository repository = this.repository;
        Intrinsics.s(repository, "this$0");
        Intrinsics.s(firebaseAuth, "firebaseAuth");
        FirebaseUser firebaseUser = firebaseAuth.f;
        // Acts only when a user is signed in. The completion listener gets the repository and that
        // same user.
        if (firebaseUser != null) {
            FirebaseAuth.getInstance(firebaseUser.H0()).f(firebaseUser, false).addOnCompleteListener(new androidx.fragment.app.d_2(1, repository, firebaseUser));
        }
    }
}
