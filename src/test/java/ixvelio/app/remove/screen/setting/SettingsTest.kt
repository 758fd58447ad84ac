/*
 * Checks that the editor setting, read through EditorPreferences.isEnabled over the first value of
 * AppFlows.settingsFlow, is saved and shown again. The first test reaches SettingActivity from the
 * home screen's Compose settings icon, flips switch_remover, and waits until both the stored value
 * and a newly built SettingActivity show the flip. The second opens EditorSettingActivity from
 * setting_remover and toggles the setting through its EditorSettingViewModel. Each test reads the
 * current value first and flips it, so it holds whatever value earlier runs left.
 */
package ixvelio.app.remove.screen.setting

import android.widget.Switch
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.editor.ui.EditorSettingViewModel
import flows.AppFlows
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.HomeComposeActivity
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
import testing.composeNodes
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Blocks on the first emission of the settings flow, so each call reads the value stored at
     * that moment.
     */
    private fun saved(): Boolean = runBlocking { EditorPreferences.isEnabled(AppFlows.settingsFlow().first()) }

    @Test
    fun settingChangedOnTheSettingsScreenIsSavedAndShownAgain() {
        val before = saved()
        // Opened from home's settings icon.
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java).setup().get()
        // Finds the node whose content description equals the setting_title string and invokes its
        // OnClick action directly, with no touch event.
        home.composeNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(home.getString(R.string.setting_title)) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, opened.component?.className)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, opened).setup().get()
        val switch = settings.findViewById<Switch>(R.id.switch_remover)!!
        // Waiting until the switch shows the stored value keeps the click below from flipping a
        // value that has not yet loaded.
        waitFor { switch.isChecked == before }

        switch.performClick()

        // The switch being enabled again is awaited too, so the save has settled before a new
        // screen is built.
        waitFor { saved() == !before && switch.isEnabled }
        // A fresh SettingActivity with no intent must read the new value back from storage.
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
        // ViewModelProvider on the activity returns the EditorSettingViewModel kept in that
        // activity's store.
        val viewModel = ViewModelProvider(editor)[EditorSettingViewModel::class.java]
        val before = saved()
        // The view model is given time to load the stored value before it is toggled.
        waitFor { viewModel.enabled.value == before }

        viewModel.onToggle(!before)

        waitFor { saved() == !before }
        // Both the stored value and the view model's enabled state must follow the toggle.
        waitFor { viewModel.enabled.value == !before }
    }
}
