/*
 * Hosts the editor settings Compose screen, EditorSettingsLambda, and finishes the activity when
 * that screen calls onClose.
 */
package ixvelio.app.remove.screen.setting.editor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.setContent

class EditorSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            EditorSettingsLambda(
                onClose = { finish() },
            )
        }
    }
}
