package app.media.editor

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import user.UserPreferences

/**
 * The account of the user signed in with the "sign_in_firebase" app, and the app version its info
 * was last saved for (in the app's preferences).
 */
class ImageEditRepository(private val context: Context) {

    init {
        // Refreshes the signed-in user's token whenever the sign-in state changes.
        FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).addAuthStateListener(AuthStateListener(this))
    }

    /** The app version the user's info was saved for; null before the first save. */
    fun currentVersion(): String? =
        UserPreferences.preferences(context).getString(KEY_USER_INFO_VERSION, null)

    /** The signed-in user; null when nobody is signed in. */
    fun fetchUserInfo(version: String): FirebaseUser? =
        FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).currentUser

    /** Marks the user signed in, with the info saved for [version]. */
    fun saveUserInfo(info: FirebaseUser, version: String) {
        UserPreferences.setSignedIn(true)
        UserPreferences.preferences(context).edit().putString(KEY_USER_INFO_VERSION, version).apply()
    }

    private companion object {
        const val KEY_USER_INFO_VERSION = "USER_INFO_VERSION"
    }
}
