/*
 * Runs the passport maker through view models taken from Koin. Before each test, an extra module
 * binds the API to a server started with the test instance. The tests cover picking a template,
 * removing the background and saving a 300 dpi print to the gallery provider, and the premium gate
 * on the PRO save option. They also check where PassportRenderer places a flipped, scaled and
 * shifted layer, and the screen flow from a link through home, background removal, editor and save
 * sheet. State shared within a test is the errors list filled from PremiumViewModel events and the
 * global Koin context, which tearDown stops.
 */
package passporthome

import `as`.SaveOption
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import ixvelio.app.remove.screen.video.picker.FakeMediaStore
import androidx.test.core.app.ApplicationProvider
import ixvelio.app.remove.norvitra.screen.base.NorviTraLayerTransformInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.ApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import ixvelio.app.remove.R
import ixvelio.app.remove.norvitra.screen.editor.preview.NorviTraEditorPreviewActivity
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemoveBackgroundActivity
import ixvelio.app.remove.screen.picker.PermissionChecker
import org.robolectric.annotation.GraphicsMode
import app.passport.render.EnhancerPremiumCallbackSource
import app.passport.render.PassportRenderer
import passport.PassportRenderViewModel
import passport.PassportSaveOutcome
import passportmodel.PassportPreviewViewModel
import removebg.RemoveBackgroundViewModel
import stubs.server.StandInServer
import testing.tap
import user.UserPreferences

/** The passport maker's jobs as Koin wires them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PassportMakerTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = StandInServer.start(0)

    @Before
    fun useServer() = loadKoinModules(module { single { ApiFactory.create(server.baseUrl) } })

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private val errors = mutableListOf<Any>()

    /** The view model from Koin, its errors collected (they would wait for a screen otherwise). */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get<T>().also { vm ->
        if (vm is app.editor2.PremiumViewModel) CoroutineScope(Dispatchers.Unconfined).launch { vm.events.collect { errors += it } }
    }

    /**
     * After 40 s, withTimeout cancels the block and the test fails with a timeout.
     */
    private fun test(block: suspend CoroutineScope.() -> Unit) = runBlocking { withTimeout(40_000, block) }

    /** A red figure on a white ground. */
    private fun photo(): Uri {
        val file = File(app.cacheDir, "photo.png")
        // 90 x 120 white, with a red block at x 30..59 and y 30..119.
        Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (y in 30 until 120) for (x in 30 until 60) setPixel(x, y, Color.RED)
        }.compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        return Uri.fromFile(file)
    }

    @Test
    fun templateIsPickedAndThePhotoCutOutAndPrintedAtItsSize() = test {
        val home = get<PassportHomeViewModel>()
        home.loadTemplates()
        assertEquals(emptyList<Any>(), errors)
        // Sorted, so the check does not depend on the order countries() returns.
        assertEquals(listOf("Canada", "Germany", "United Kingdom", "United States"), home.countries().sorted())
        home.selectCountry("United Kingdom")
        // UNDISPATCHED starts waiting on selectedTemplate before selectTemplate runs, so the
        // emission cannot be missed.
        val picked = async(start = CoroutineStart.UNDISPATCHED) { home.selectedTemplate.first() }
        home.selectTemplate(home.templatesOf(home.selectedCountry.value).single())
        val template = picked.await()
        assertEquals(35f to 45f, template.widthMm to template.heightMm)

        val removal = get<RemoveBackgroundViewModel>()
        removal.removeBackground(photo(), template)
        val cutOut = BitmapFactory.decodeFile(removal.resultUri.value!!.path)
        // (5, 5) is white background and must be cleared; (45, 100) lies in the red figure and
        // must be kept.
        assertEquals(Color.TRANSPARENT, cutOut.getPixel(5, 5))
        assertEquals(Color.RED, cutOut.getPixel(45, 100))

        val editor = get<PassportPreviewViewModel>()
        val layers = editor.layers(removal.resultUri.value!!, NorviTraLayerTransformInfo(0f, 1f, 1f, 0f, 0f, 350), null, null)
        val saveSheet = get<PassportRenderViewModel>()
        // Registered before saving, so the gallery insert lands in rows.
        val gallery = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        // The cast fails the test if the outcome is anything but Saved.
        val saved = saveSheet.save(template, layers) as PassportSaveOutcome.Saved
        val print = BitmapFactory.decodeFile(saved.result.fileUri.path)
        // The print is in the gallery too.
        assertEquals("Pictures/" + app.getString(R.string.app_name), gallery.rows.single().getAsString("relative_path"))
        assertTrue(print.sameAs(app.contentResolver.openInputStream(saved.result.savedUri)!!.use(BitmapFactory::decodeStream)))
        // 35 x 45 mm at 300 dpi; the photo fills the frame's height, centred, on white.
        assertEquals(413 to 531, print.width to print.height)
        assertEquals(Color.WHITE, print.getPixel(10, 10))
        // Height 531 over 120 scales the photo by 4.425 to about 398 px wide, centred from x 7.5.
        // The red block then spans x 140..273 and y 133..531, which contains (206, 400).
        assertTrue(Color.red(print.getPixel(206, 400)) > 200 && Color.green(print.getPixel(206, 400)) < 60)
    }

    @Test
    fun proOptionAsksAFreeUserForPremium() = test {
        val saveSheet = get<PassportRenderViewModel>()
        saveSheet.uiState.value = saveSheet.uiState.value.copy(SaveOption.PRO)
        val template = ixvelio.app.remove.norvitra.data.PassportTemplate("us", "United States", "Passport", 51f, 51f)
        // A free user on PRO gets PremiumRequired and no file is written.
        assertEquals(PassportSaveOutcome.PremiumRequired, saveSheet.save(template, emptyList()))

        UserPreferences.setPremium(true)
        val saved = saveSheet.save(template, emptyList()) as PassportSaveOutcome.Saved
        // 51 mm at 300 dpi is 602.4, so 602 px each way.
        assertNotNull(BitmapFactory.decodeFile(saved.result.fileUri.path).takeIf { it.width == 602 && it.height == 602 })
    }

    @Test
    fun layersArePrintedWhereTheEditorPlacedThem() = test {
        val file = File(app.cacheDir, "halves.png")
        Bitmap.createBitmap(70, 90, Bitmap.Config.ARGB_8888).apply {
            // Columns 0..34 red and 35..69 blue, so the flip shows as the halves swapping.
            for (y in 0 until 90) for (x in 0 until 70) setPixel(x, y, if (x < 35) Color.RED else Color.BLUE)
        }.compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        val template = ixvelio.app.remove.norvitra.data.PassportTemplate("uk", "United Kingdom", "Passport", 35f, 45f)
        // Flipped, half size, moved right by a tenth of the 100 px wide preview frame.
        val layer = EnhancerPremiumCallbackSource(Uri.fromFile(file), NorviTraLayerTransformInfo(0f, -0.5f, 0.5f, 10f, 0f, 100))
        val print = PassportRenderer().renderTemplate(template, listOf(layer), null, 0, 0, false)
        // Half size about the centre (x 103..310), then 41 px right (x 144..351); flipped: blue left, red right.
        assertEquals(Color.WHITE, print.getPixel(130, 265))
        assertEquals(Color.BLUE, print.getPixel(170, 265))
        assertEquals(Color.RED, print.getPixel(330, 265))
        assertEquals(Color.WHITE, print.getPixel(360, 265))
    }

    private fun idleUntil(done: () -> Boolean) {
        // Up to 300 rounds of 20 ms, about six seconds; unlike the other helpers, it then fails
        // with "timed out".
        repeat(300) { if (done()) return; ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertTrue("timed out", done())
    }

    @Test
    fun photoHandedToTheHomeIsCutOutDressedInItsTemplateAndSavedFromTheEditor() {
        // Grants every permission PermissionChecker.requiredPermissions lists.
        shadowOf(app).grantPermissions(*PermissionChecker.requiredPermissions().toTypedArray())
        // Opened by a link on the app's link host with the image in its query.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/passport?uri=" + Uri.encode(photo().toString())))
        // The manifest must route this link to the home activity.
        assertEquals(NorviTraHomeComposeActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val home = Robolectric.buildActivity(NorviTraHomeComposeActivity::class.java, link).setup().get()
        val templates = home.getViewModel() as PassportHomeViewModel
        idleUntil { templates.countries().isNotEmpty() }
        // The device's country (United States) is preselected: Next, then its passport template.
        home.tap("Next")
        home.tap("Passport")
        // The removal screen is started for a result; this call takes that request out of the
        // queue.
        val removal = shadowOf(home).nextStartedActivityForResult
        assertEquals(NorviTraRemoveBackgroundActivity::class.java.name, removal.intent.component!!.className)

        val remover = Robolectric.buildActivity(NorviTraRemoveBackgroundActivity::class.java, removal.intent).setup().get()
        // The remover finishes by itself once the cut-out is done.
        idleUntil { remover.isFinishing }
        // Its result is handed back to home, which then starts the editor.
        shadowOf(home).receiveResult(removal.intent, shadowOf(remover).resultCode, shadowOf(remover).resultIntent)
        val editing = shadowOf(home).nextStartedActivity
        val editor = Robolectric.buildActivity(NorviTraEditorPreviewActivity::class.java, editing).setup().get()
        // The four adjust icons (brightness, contrast, saturation, warmth) are told apart by their colour.
        assertEquals(4, editor.getAdjustController().items.map { editor.getDrawable(it.icon)!!.toBitmap().getPixel(12, 12) }.distinct().size)
        editor.getBinding().btnSave.performClick()
        // Idling commits the save sheet's transaction before the lookup by tag.
        ShadowLooper.idleMainLooper()
        val sheet = editor.supportFragmentManager.findFragmentByTag("passport_save")!!
        sheet.requireView().findViewById<View>(R.id.btn_save)!!.performClick()
        idleUntil { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val print = BitmapFactory.decodeFile(shadowOf(editor).resultIntent.getParcelableExtra<Uri>("uri")!!.path)
        // 602 x 602 is the preselected United States template, 51 x 51 mm at 300 dpi.
        assertEquals(602 to 602, print.width to print.height)
        assertEquals(Color.WHITE, print.getPixel(10, 10))
    }
}
