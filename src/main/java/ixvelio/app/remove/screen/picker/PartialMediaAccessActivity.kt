package ixvelio.app.remove.screen.picker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Android 14 partial access: asks for the photos again, so the system lets the user select more
 * or allow all, then closes; the picker reloads when it starts again.
 */
class PartialMediaAccessActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PermissionChecker(this).requestPermissions({ finish() }, false)
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PartialMediaAccessActivity::class.java))
        }
    }
}
