/*
 * Binds the remover switch to SettingViewModel and opens the editor settings and account screens
 * from their rows. showSettings stores the saved value before it checks the switch. The change
 * listener writes only when the checked value differs from that stored value, so showing a saved
 * value does not write it back. While saving is shown the switch is disabled.
 */
package ixvelio.app.remove.screen.setting

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import android.widget.Switch
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.lifecycleScope
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.account.AccountInfoActivity
import ixvelio.app.remove.screen.login.LoginActivity
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity
import kotlinx.coroutines.launch
import preferences.EditorPreferences
import setting.SettingLifecycleCollector
import setting.SettingViewModel
import setting.SettingsLoadCollector
import setting.SettingsUpdateCollector

/**
 * The settings: the remover switch, and its own screen (EditorSettingActivity) from its title; the
 * account row (sign-in when signed out, else the account). The switch shows the saved value again
 * whenever this screen is started.
 */
class SettingActivity : AppCompatActivity() {
    /**
     * Lazy; the view model is only created when the switch is first changed.
     */
    val viewModelLazy = viewModels<SettingViewModel>()
    private lateinit var removerSwitch: Switch
    /**
     * Null until the first showSettings, so before then any toggle is written.
     */
    private var savedRemoverEnabled: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        removerSwitch = findViewById(R.id.switch_remover)!!
        removerSwitch.setOnCheckedChangeListener { _, checked ->
            if (checked != savedRemoverEnabled) viewModelLazy.value.setRemoverEnabled(checked)
        }
        findViewById<android.view.View>(R.id.setting_remover)!!.setOnClickListener {
            startActivity(Intent(this, EditorSettingActivity::class.java))
        }
        findViewById<android.view.View>(R.id.setting_account)!!.setOnClickListener {
            // Uses the Firebase app registered under "sign_in_firebase"; getInstance throws if
            // that app was never initialised.
            val signedIn = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).currentUser != null
            startActivity(Intent(this, if (signedIn) AccountInfoActivity::class.java else LoginActivity::class.java))
        }
        // Each collector runs in lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch { SettingLifecycleCollector(this@SettingActivity).collect() }
        lifecycleScope.launch { SettingsLoadCollector(this@SettingActivity).collect() }
        lifecycleScope.launch { SettingsUpdateCollector(this@SettingActivity).collect() }
    }

    /** The saved settings (AppFlows.settingsFlow). */
    fun showSettings(settings: Preferences) {
        // Must come before the next line; setting isChecked fires the change listener, which
        // compares against this value.
        savedRemoverEnabled = EditorPreferences.isEnabled(settings)
        removerSwitch.isChecked = EditorPreferences.isEnabled(settings)
    }

    fun showSaving(saving: Boolean) {
        // The switch cannot be toggled while a save is running.
        removerSwitch.isEnabled = !saving
    }

    fun showSaved() {
        Toast.makeText(this, R.string.setting_saved, Toast.LENGTH_SHORT).show()
    }
}
