/*
 * Opens EditorPreviewActivity as EditorPreviewLauncher starts it, on a 40 x 30 blue PNG, with the
 * backend pointed at a local port where nothing listens. It drives the dialogs BaseActivity
 * attaches through Remote Config defaults: APP_CONFIG for watermark and ads, USAGE_CONFIG for
 * daily limits and VERSION_CONFIG for update prompts. Helpers find dialogs by fragment tag,
 * advance the main looper on Robolectric's clock and poll until a condition holds. tearDown resets
 * those three keys, with APP_CONFIG restored to the value read at construction, so one test's
 * defaults don't leak into the next.
 */
package app.editor2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.StrictMode
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.media.editor.RemoveObjectConfigs
import app.popup.ActionDialogFragment
import app.popup.DailyLimitSheet
import app.popup.RateAppPopupFragment
import app.popup.SelectTierSheet
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import ixvelio.app.remove.screen.video.picker.FakeMediaStore
import java.io.File
import java.time.Duration
import navigation.EditorPreviewLauncher
import network.ApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock

/** The dialogs BaseActivity hangs on a screen: save result, rating, watermark, daily limit, update prompt. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BaseActivityJobsTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val config = FirebaseRemoteConfig.getInstance()
    /**
     * Read before any test changes the defaults, so tearDown can put it back.
     */
    private val servedAppConfig = config.getString("APP_CONFIG")

    @Before
    fun offline() = loadKoinModules(module { single { ApiFactory.create("http://localhost:1/") } })

    @After
    fun tearDown() {
        config.setDefaultsAsync(mapOf("USAGE_CONFIG" to "", "VERSION_CONFIG" to "", "APP_CONFIG" to servedAppConfig))
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        // Turns off the StrictMode check the save test turns on, which would otherwise stay on for
        // the process.
        StrictMode.disableDeathOnFileUriExposure()
    }

    /**
     * idleFor moves the looper's clock forward by ms and runs whatever falls due, so delayed posts
     * run without waiting in real time.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The editor preview as the router opens it for a local tool, on a blue PNG. */
    private fun preview(): EditorPreviewActivity {
        val file = File(app.cacheDir, "result.png")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorPreviewLauncher.start(host, Uri.fromFile(file), "adjust", false)
        // The preview is built with the very intent the launcher started from the host, so its
        // extras are the ones the router sets.
        val activity = Robolectric.buildActivity(EditorPreviewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Runs what the screen posts within its first 300 ms.
        idle(300)
        // Debounced buttons take taps from 600 ms after the clock's start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        return activity
    }

    /**
     * With a null tag it returns the first ActionDialogFragment, which is how the update prompts
     * are found; otherwise it returns the fragment with that tag, cast to DialogFragment.
     */
    private fun Activity.dialog(tag: String?) = (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
        .firstOrNull { if (tag == null) it is ActionDialogFragment else it.tag == tag } as DialogFragment?

    private fun waitFor(done: () -> Boolean) {
        // Up to 500 rounds, each moving the looper 20 ms and sleeping 10 ms of real time for work
        // off the main thread; the last assertion reports a timeout.
        repeat(500) { if (done()) return; idle(20); Thread.sleep(10) }
        assertTrue("timed out", done())
    }

    @Test
    fun savedResultShowsTheSaveDialogWhoseHomeGoesHomeAndThenTheRatingPrompt() {
        // A free user with ads off: the tier popup's standard choice saves at once.
        config.setDefaultsAsync(mapOf("APP_CONFIG" to """{"enableWaterMark":true,"enableAds":false}"""))
        val gallery = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val activity = preview()
        // The save button is taken as the last child of the top app bar.
        val save = activity.getBinding().topAppBar.children.last() as TextView
        save.performClick()
        idle()
        // Tapping the first option of the single SelectTierSheet is the standard choice that saves
        // at once when ads are off.
        activity.supportFragmentManager.fragments.filterIsInstance<SelectTierSheet>().single().binding.firstOption.performClick()
        waitFor { activity.saveResultDialog?.binding != null }
        val dialog = activity.saveResultDialog!!
        val binding = dialog.binding!!
        // A free user is offered the logo's removal instead of the output size.
        assertEquals(View.VISIBLE, binding.layoutRemoveLogo.visibility)
        // The dialog reports the input's 40 x 30 size.
        assertEquals(40 to 30, dialog.imageSize)
        // The saved picture is in the gallery's Pictures/<app name>, its entry no longer pending, and the dialog shows it.
        val saved = activity.getViewModel().saveState.value.saveResult
        // The dialog shows the content uri from MediaStore, not the file uri.
        assertEquals(saved.savedUri to "content", dialog.imageUri to dialog.imageUri!!.scheme)
        // FakeMediaStore keeps the inserted row, and is_pending reading "0" shows the entry was
        // completed after the write.
        assertEquals(listOf("Pictures/" + app.getString(R.string.app_name), "0"), gallery.rows.single().run { listOf(getAsString("relative_path"), getAsString("is_pending")) })
        val published = app.contentResolver.openInputStream(saved.savedUri)!!.use(BitmapFactory::decodeStream)
        // The published image decodes identical to the saved file and keeps the input's blue.
        assertTrue(published.sameAs(BitmapFactory.decodeFile(saved.fileUri.path)) && published.getPixel(0, 0) == Color.BLUE)
        binding.layoutRemoveLogo.performClick()
        // Tapping the logo removal starts a screen with the source "saved_remove_watermark".
        assertEquals("saved_remove_watermark", shadowOf(activity).nextStartedActivity.getStringExtra("source"))

        // Share sends the saved image and Open views it; as on a device, a file:// uri leaving the app would throw here.
        StrictMode.enableDeathOnFileUriExposure()
        binding.tvShare.performClick()
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to dialog.imageUri, share.action to share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // The read-grant flag lets the receiving app open the content uri.
        assertTrue(share.type!!.startsWith("image/") && share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        binding.imgResult.performClick()
        val open = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW to dialog.imageUri, open.action to open.data)
        assertTrue(open.type!!.startsWith("image/") && open.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        binding.btnHome.performClick()
        idle()
        assertEquals(HomeComposeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Home starts HomeComposeActivity and finishes the preview.
        assertTrue(activity.isFinishing)

        // Once the save dialog is gone, and not before, the screen asks for a rating.
        assertNull(activity.dialog("RatingDialogFragment"))
        // Dismissing and then idling lets the dismissal complete before the rating dialog is
        // looked up.
        dialog.dismiss()
        idle()
        assertTrue(activity.dialog("RatingDialogFragment") is RateAppPopupFragment)
    }

    @Test
    fun watermarkOnAFreeResultOffersItsRemovalThroughPremium() {
        val activity = preview()
        val watermark = activity.findViewById<View>(R.id.watermark_container)!!
        // With default config the user is free, so the watermark is shown.
        assertEquals(View.VISIBLE, watermark.visibility)
        watermark.performClick()
        idle()
        val popup = activity.dialog("RemoveWatermarkPopupFragment")!!
        // btn_pro on the popup opens PremiumPlanActivity with the source "remove_watermark_popup".
        popup.requireView().findViewById<View>(R.id.btn_pro)!!.performClick()
        idle()
        val premium = shadowOf(activity).nextStartedActivity
        assertEquals("ixvelio.app.remove.screen.premium.PremiumPlanActivity", premium.component!!.className)
        assertEquals("remove_watermark_popup", premium.getStringExtra("source"))
    }

    @Test
    fun limitedServiceOpensTheDailyLimitSheetOnceTodaysSavesAreUsed() {
        // A limit of 0 means the first check already finds today's saves used up.
        config.setDefaultsAsync(mapOf("USAGE_CONFIG" to """{"editor_preview":0}"""))
        val activity = preview()
        // Waits until the view model has read the counter and reports the limit as reached.
        waitFor { activity.getViewModel().editorState.value.reachLimit }
        val removeText = RemoveObjectConfigs.allServices().first { it.id == "remove_text" }
        // Choosing remove_text while limited opens the DailyLimitSheet for the editor_preview
        // service instead of running the tool.
        activity.onMenuItemSelected(removeText)
        idle()
        val sheet = activity.dialog("DailyLimitSheet") as DailyLimitSheet
        assertEquals("editor_preview", sheet.requireArguments().getString("service"))
    }

    @Test
    fun forcedUpdateHoldsEveryScreenAndTheOfferedOneShowsOnHomeOnly() {
        config.setDefaultsAsync(mapOf("VERSION_CONFIG" to """{"forceUpdate":true,"url":"https://store.example/app"}"""))
        // With forceUpdate the prompt appears even on the preview screen, as an
        // ActionDialogFragment that can't be cancelled.
        val forced = preview().dialog(null)!!
        assertFalse(forced.isCancelable)
        forced.requireView().findViewById<View>(R.id.btn_positive)!!.performClick()
        // The store link is started from the application context, so it is read from the
        // application's shadow.
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://store.example/app", store.dataString)

        config.setDefaultsAsync(mapOf("VERSION_CONFIG" to """{"newUpdate":true,"url":"https://store.example/app"}"""))
        // newUpdate alone shows nothing on the preview, but on HomeComposeActivity it shows a
        // cancelable prompt with a visible dismiss button.
        assertNull(preview().dialog(null))
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java).setup().get()
        idle()
        val offered = home.dialog(null)!!
        assertTrue(offered.isCancelable)
        assertEquals(View.VISIBLE, offered.requireView().findViewById<View>(R.id.btn_negative)!!.visibility)
    }
}
