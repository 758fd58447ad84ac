package ixvelio.app.remove.screen.login

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import ixvelio.app.remove.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLinkMailedFromTheScreenSignsTheAddressInWhenOpened() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup()
        val login = screen.get()
        val status = login.findViewById<TextView>(R.id.status)!!
        val email = "user@example.org"
        login.findViewById<EditText>(R.id.email_input)!!.setText(email)
        login.findViewById<android.view.View>(R.id.send_link)!!.performClick()
        assertTrue(waitUntil { status.text.toString() == login.getString(R.string.login_link_sent, email) })

        val link = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).sentSignInLink(email)!!
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

        assertTrue(waitUntil { status.text.toString() == login.getString(R.string.login_signed_in, email) })
        assertEquals(email, FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).currentUser?.email)
    }
}
