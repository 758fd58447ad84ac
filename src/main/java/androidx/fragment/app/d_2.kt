package androidx.fragment.app

import app.media.editor.ImageEditRepository
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import signin.ui.SignInViewModel
import user.UserPreferences

/**
 * The app's task completion listeners, grouped under one name with a [kind] (the name the callers
 * use).
 * Kind 1: the ID token of [second] (the signed-in user) was refreshed: the token and its expiry are
 * kept, and [first] (the user repository) saves the user's info again.
 * Kind 2: the request for a sign-in link to [first] (the e-mail address) is done; [second] (the
 * sign-in view model) is told how it went.
 */
class d_2<T>(private val kind: Int, private val first: Any?, private val second: Any?) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        when (kind) {
            1 -> if (task.isSuccessful) {
                val token = task.result as GetTokenResult
                UserPreferences.setAccessToken(token.token.orEmpty())
                UserPreferences.setTokenExpiredAt(token.expirationTimestamp * 1000)
                val repository = first as ImageEditRepository
                repository.saveUserInfo(second as FirebaseUser, repository.currentVersion() ?: "")
            }
            2 -> (second as SignInViewModel).onSignInLinkSent(first as String, task.exception)
        }
    }
}
