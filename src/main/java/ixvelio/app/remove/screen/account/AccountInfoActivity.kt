/*
 * Shows one padded text view with the e-mail address from the FirebaseAuth instance of the app
 * named "sign_in_firebase", or a signed-out message when there is no user or it has no e-mail.
 */
package ixvelio.app.remove.screen.account

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import ixvelio.app.remove.R

/** The account the user signed in with ("sign_in_firebase"): its e-mail address. */
class AccountInfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val user = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).currentUser
        // 24 dp converted to pixels: at density 3 this is 72 px.
        val padding = (24 * resources.displayMetrics.density).toInt()
        setContentView(TextView(this).apply {
            setPadding(padding, padding, padding, padding)
            setTextColor(0xFF212121.toInt())
            text = user?.email?.let { getString(R.string.login_signed_in, it) } ?: getString(R.string.account_signed_out)
        })
    }
}
