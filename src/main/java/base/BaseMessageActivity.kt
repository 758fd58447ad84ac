package base

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/** A screen that shows short messages to the user, e.g. a filter's error text with its code. */
open class BaseMessageActivity : AppCompatActivity() {
    /** Shows [message]; [errorCode] tells which error it is (1400 generic, 1500 outage, 1600 network). */
    open fun showMessage(message: String, errorCode: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
