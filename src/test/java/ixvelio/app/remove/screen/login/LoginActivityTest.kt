/*
 * Covers email-link sign-in through the Firebase app named sign_in_firebase. The test signs out,
 * opens login from the settings account row, and checks that a malformed address shows the error
 * and leaves no link recorded. A valid address gets a link, read back with sentSignInLink and
 * delivered to the same activity as an ACTION_VIEW intent through newIntent. After the status
 * reports the sign-in and the auth user carries the address, the settings row opens the account
 * screen, whose first content view shows the same signed-in text.
 */
package ixvelio.app.remove.screen.login

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import ixvelio.app.remove.R
import org.junit.After
import ixvelio.app.remove.screen.account.AccountInfoActivity
import ixvelio.app.remove.screen.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLinkMailedFromTheScreenSignsTheAddressInWhenOpened() {
        val app = RuntimeEnvironment.getApplication()
        // Signing out first makes the settings row route to login rather than to the account
        // screen.
        val auth = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).apply { signOut() }
        // Settings' account row opens sign-in while signed out, the account once signed in.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.setting_account)!!.performClick()
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(LoginActivity::class.java, opened).setup()
        val login = screen.get()
        val status = login.findViewById<TextView>(R.id.status)!!
        // A malformed address is refused: the error shows and no link is sent.
        login.findViewById<EditText>(R.id.email_input)!!.setText("ana.example.org")
        login.findViewById<android.view.View>(R.id.send_link)!!.performClick()
        assertTrue(waitUntil { status.text.toString() == "The email address is badly formatted." })
        // sentSignInLink returns null for an address that no link was sent to.
        assertNull(auth.sentSignInLink("ana.example.org"))

        val email = "user@example.org"
        login.findViewById<EditText>(R.id.email_input)!!.setText(email)
        login.findViewById<android.view.View>(R.id.send_link)!!.performClick()
        assertTrue(waitUntil { status.text.toString() == login.getString(R.string.login_link_sent, email) })

        val link = auth.sentSignInLink(email)!!
        // newIntent delivers the link to the activity that is already running, as when the mailed
        // link is opened while the screen is shown.
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

        assertTrue(waitUntil { status.text.toString() == login.getString(R.string.login_signed_in, email) })
        assertEquals(email, auth.currentUser?.email)
        // The same settings instance is tapped again, so the row chooses its target at click time
        // from the current user.
        settings.findViewById<android.view.View>(R.id.setting_account)!!.performClick()
        val account = shadowOf(settings).nextStartedActivity
        assertEquals(AccountInfoActivity::class.java.name, account.component!!.className)
        // The account screen's text is the first child under android.R.id.content.
        val shown = Robolectric.buildActivity(AccountInfoActivity::class.java, account).setup().get()
            .findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView
        assertEquals(login.getString(R.string.login_signed_in, email), shown.text.toString())
    }
}
