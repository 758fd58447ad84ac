/*
 * Checks how switching tools treats premium tools. A free user who picks one is sent to the
 * premium plan screen and keeps the current tool, while a premium user switches. A fake screen
 * records started intents instead of launching them. It also gives the task a view model from Koin
 * with an origin image already set. The premium flag is set through UserPreferences before the
 * screen is built, so the task sees it on the first pick.
 */
package photoeditor.state

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.editor.compose.AppExtensions
import ixvelio.app.remove.screen.photoeditor.EditorScreen
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import user.UserPreferences

@RunWith(RobolectricTestRunner::class)
class SwitchToolTaskTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = stopKoin()

    private inner class Screen : EditorScreen {
        val started = mutableListOf<Intent>()
        // Resolved once per screen, so tool changes made by one pick are seen by the next pick in
        // the same test.
        private val viewModel = GlobalContext.get().get<EditorViewModel>().apply { originImageUri = Uri.parse("file:///photo.jpg") }

        override fun getViewModel() = viewModel
        override fun getApplicationContext(): Context = app
        override fun startActivity(intent: Intent) {
            started += intent
        }
        // No capture URI is offered and results are ignored, so picking a tool cannot reach
        // either.
        override suspend fun getCaptureUri(): Uri? = null
        override fun openResult(resultUri: Uri, serviceApi: String) {}
    }

    /** Picks [tool] in the navigation as the tool row does: the task gets whether it is premium. */
    private fun Screen.pick(tool: EditorTool) = runBlocking {
        // Passes the view model's current tool as the starting tool and the picked tool as the
        // target, then runs the task in the runBlocking scope.
        SwitchToolTask(AppExtensions.isPremiumTool(tool), this@pick, getViewModel().currentTool, tool, null).invoke(this)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun premiumToolAsksAFreeUserForPremiumAndKeepsTheTool() {
        UserPreferences.setPremium(false)
        val screen = Screen()
        screen.pick(EditorTool.STICKERS)
        // The view model starts on FILTER, and refusing STICKERS leaves it there.
        assertEquals(EditorTool.FILTER, screen.getViewModel().currentTool)
        assertEquals(1, screen.started.size)
        assertTrue(screen.started[0].component!!.className.endsWith("PremiumPlanActivity"))

        // ADJUST is not premium, so it switches. The started count stays at 1, which shows that no
        // second plan screen was requested.
        screen.pick(EditorTool.ADJUST)
        assertEquals(EditorTool.ADJUST, screen.getViewModel().currentTool)
        assertEquals(1, screen.started.size)
    }

    @Test
    fun premiumUserSwitchesToThePremiumTool() {
        UserPreferences.setPremium(true)
        val screen = Screen()
        screen.pick(EditorTool.STICKERS)
        assertEquals(EditorTool.STICKERS, screen.getViewModel().currentTool)
        assertTrue(screen.started.isEmpty())
    }
}
