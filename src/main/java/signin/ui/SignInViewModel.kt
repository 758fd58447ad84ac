package signin.ui

import androidx.lifecycle.ViewModel
import app.media.editor.ImageEditRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import core.AppContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import user.UserPreferences

/**
 * E-mail link sign-in with the "sign_in_firebase" app. The link is requested by the router's
 * e-mail callback (SwitchingLambda case 15), which ends in [onSignInLinkSent]; the link brought
 * back to LoginActivity (case 13) ends in [handleSignInLink].
 */
class SignInViewModel(private val userRepository: ImageEditRepository) : ViewModel() {
    val uiState = MutableStateFlow(SignInUiState(isSignedIn = auth().currentUser != null))

    /** The link was sent to [email] ([error] null), or the request failed. */
    fun onSignInLinkSent(email: String, error: Exception?) {
        // The address is kept until the link comes back, even if the app is closed meanwhile.
        if (error == null) UserPreferences.putString(AppContext.get(), KEY_EMAIL_FOR_SIGN_IN, email)
        uiState.update { it.copy(isLoading = false, email = email, isLinkSent = error == null, error = error?.message) }
    }

    /** Signs in the address the link was sent to; nothing happens when no link was requested. */
    fun handleSignInLink(link: String) {
        val email = UserPreferences.preferences(AppContext.get()).getString(KEY_EMAIL_FOR_SIGN_IN, null) ?: return
        uiState.update { it.copy(isLoading = true) }
        auth().signInWithEmailLink(email, link).addOnCompleteListener { task ->
            val user = if (task.isSuccessful) task.result.user else null
            if (user != null) {
                UserPreferences.preferences(AppContext.get()).edit().remove(KEY_EMAIL_FOR_SIGN_IN).apply()
                userRepository.saveUserInfo(user, userRepository.currentVersion() ?: "")
            }
            uiState.update {
                it.copy(isLoading = false, email = user?.email ?: email, isSignedIn = user != null, error = task.exception?.message)
            }
        }
    }

    private fun auth() = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))

    private companion object {
        const val KEY_EMAIL_FOR_SIGN_IN = "EMAIL_FOR_SIGN_IN"
    }
}
