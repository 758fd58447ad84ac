/*
 * Binds the login layout to SignInViewModel. A tap on send passes the trimmed address to the view
 * model, and uiState is rendered into the button and the status line while the screen is started.
 * Sign-in links are read from the intent both at creation and on onNewIntent, so a link opened
 * while this screen is alive is still handled.
 */
package ixvelio.app.remove.screen.login

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dispatch.SwitchingLambda
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import ixvelio.app.remove.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import signin.ui.SignInUiState
import signin.ui.SignInViewModel

/**
 * E-mail link sign-in: the address entered is sent a sign-in link (SwitchingLambda case 15); the
 * link, opened on this device, comes back to this screen and signs the address in (case 13).
 */
class LoginActivity : AppCompatActivity() {
    private val signInViewModel: SignInViewModel by viewModel()

    fun getViewModel(): SignInViewModel = signInViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val emailInput = findViewById<EditText>(R.id.email_input)!!
        val sendLink = findViewById<Button>(R.id.send_link)!!
        val status = findViewById<TextView>(R.id.status)!!
        // The handler is built once and reused for every tap, and blank or whitespace-only input
        // never reaches it.
        val onEmail = SwitchingLambda(signInViewModel, 15)
        sendLink.setOnClickListener {
            val email = emailInput.text.toString().trim()
            if (email.isNotEmpty()) onEmail.invoke(email)
        }
        lifecycleScope.launch {
            // Collects only while the screen is started and restarts on each return, so the latest
            // state is drawn again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                signInViewModel.uiState.collect { state -> show(state, sendLink, status) }
            }
        }
        handleSignInLink(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleSignInLink(intent)
    }

    private fun handleSignInLink(intent: Intent) {
        val onLink = SwitchingLambda(this, 13)
        // The listener is scoped to the activity, so it is dropped when the activity stops. No
        // failure listener is added, so an intent without a readable link does nothing.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(this) { onLink.invoke(it) }
    }

    private fun show(state: SignInUiState, sendLink: Button, status: TextView) {
        sendLink.isEnabled = !state.isLoading
        // The checks run in order, so a signed-in state hides any error, and an error hides the
        // link-sent message.
        status.text = when {
            state.isSignedIn -> getString(R.string.login_signed_in, state.email)
            state.error != null -> state.error
            state.isLinkSent -> getString(R.string.login_link_sent, state.email)
            else -> ""
        }
    }
}
