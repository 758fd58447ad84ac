/*
 * Builds the editor settings toolbar content. Any mode other than 0 wraps a Container around a
 * mode-0 instance. That instance shows a navigation button whose click action is a
 * FilterActionFunction for the activity, kept across calls.
 */
package app.editor.ui

import components.Containers
import p0.m_2
import p0.n_2
import p0.r_2
import ixvelio.app.remove.screen.photoeditor.filter.FilterActionFunction
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity
import toolbar.ToolbarButtons

class EditorSettingsLambda(
    private val activity: EditorSettingActivity,
    private val mode: Int,
) : Function2<n_2, Int, Unit> {
    override fun invoke(composer: n_2, changed: Int) {
        when (mode) {
            0 -> {
                // When changed masked by 0xb is 2 and B() returns true, P() is called and nothing
                // is drawn for this call.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                val composerImpl = composer as r_2
                composerImpl.U(-749588384)
                val activityChanged = composerImpl.g(activity)
                var remembered = composerImpl.K()
                // A new FilterActionFunction with code 12 is created and stored with g0 only when
                // g reports the activity as changed or K() returned m_2.a; otherwise the stored
                // one is reused.
                if (activityChanged || remembered == m_2.a) {
                    remembered = FilterActionFunction(activity, 12)
                    composerImpl.g0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Unit
                composerImpl.t(false)
                ToolbarButtons.NavigationButton(onClick, null, null, composer, 0, 6)
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                // The content passed to Container is a mode-0 EditorSettingsLambda for the same
                // activity, wrapped through D.
                Containers.Container(
                    true,
                    sh.m_2.D(
                        composer,
                        -847069331,
                        EditorSettingsLambda(activity, 0)
                    ),
                    composer,
                    54,
                    0
                )
            }
        }
    }
}
