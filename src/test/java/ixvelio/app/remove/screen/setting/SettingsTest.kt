package ixvelio.app.remove.screen.setting

import android.widget.Switch
import androidx.lifecycle.ViewModelProvider
import app.editor.ui.EditorSettingViewModel
import flows.AppFlows
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.EditorPreferences
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @After
    fun tearDown() = stopKoin()

    private fun saved(): Boolean = runBlocking { EditorPreferences.isEnabled(AppFlows.settingsFlow().first()) }

    @Test
    fun settingChangedOnTheSettingsScreenIsSavedAndShownAgain() {
        val before = saved()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val switch = settings.findViewById<Switch>(R.id.switch_remover)!!
        waitFor { switch.isChecked == before }

        switch.performClick()

        waitFor { saved() == !before && switch.isEnabled }
        val reopened = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val reopenedSwitch = reopened.findViewById<Switch>(R.id.switch_remover)!!
        waitFor { reopenedSwitch.isChecked == !before }
    }

    @Test
    fun editorSettingToggleIsSavedThroughEditorPreferences() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.setting_remover)!!.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(EditorSettingActivity::class.java.name, next.component?.className)

        val editor = Robolectric.buildActivity(EditorSettingActivity::class.java, next).setup().get()
        val viewModel = ViewModelProvider(editor)[EditorSettingViewModel::class.java]
        val before = saved()
        waitFor { viewModel.enabled.value == before }

        viewModel.onToggle(!before)

        waitFor { saved() == !before }
        waitFor { viewModel.enabled.value == !before }
    }
}
