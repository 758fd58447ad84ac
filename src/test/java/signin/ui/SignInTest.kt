/*
 * Checks email-link sign-in in two steps. Once a link is sent, the view model marks it as sent but
 * not signed in. Handing that link to handleSignInLink then signs the address in, both in Firebase
 * Auth and in the repository's user info. The Firebase app is looked up by name, so the test
 * application must have registered that app before the test runs.
 */
package signin.ui

import android.os.Looper
import androidx.fragment.app.d_2
import androidx.test.core.app.ApplicationProvider
import app.media.editor.ImageEditRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun linkSentToAnAddressSignsItInWhenBroughtBack() {
        val repository = ImageEditRepository(ApplicationProvider.getApplicationContext())
        val viewModel = SignInViewModel(repository)
        // FirebaseApp.getInstance with a name throws if no app was initialized under that name.
        val auth = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))
        val email = "user@example.org"
        // What the e-mail callback (SwitchingLambda case 15) asks for.
        val settings = ActionCodeSettings.newBuilder().setUrl("https://links.example/SignIn")
            .setHandleCodeInApp(true).setAndroidPackageName("ixvelio.app.remove", true, null).build()
        auth.sendSignInLinkToEmail(email, settings).addOnCompleteListener(d_2(2, email, viewModel))
        // Idling runs the send's completion listener before the sent flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.uiState.value.isLinkSent)
        assertFalse(viewModel.uiState.value.isSignedIn)

        // The non-null assertion fails the test if no link was recorded for the address.
        viewModel.handleSignInLink(auth.sentSignInLink(email)!!)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.uiState.value.isSignedIn)
        assertEquals(email, auth.currentUser?.email)
        // The repository must report the same address, not only Firebase Auth.
        assertEquals(email, repository.fetchUserInfo("")?.email)
    }
}
