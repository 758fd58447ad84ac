package ixvelio.app.remove.screen.setting.editor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import d.g_2

class EditorSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Closing from the settings content finishes this activity, with no result set.
        g_2.a(this) {
            EditorSettingsLambda(
                onClose = { finish() },
            )
        }
    }
}
