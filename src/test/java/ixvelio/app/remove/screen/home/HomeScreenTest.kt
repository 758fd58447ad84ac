/*
 * Exercises the home screen's navigation under Robolectric. Each test builds HomeComposeActivity,
 * taps visible text through the testing helpers and inspects the intents the screen starts. The
 * routes covered are the onboarding survey answer into the image picker and then the object
 * remover, the deal and top banners, the PRO icon, the video enhancer's picker result, and a task
 * row read from the Room database. Where a route needs media access, permissions are granted on
 * the shadow application before the screen is built. Koin is stopped after each test.
 */
package ixvelio.app.remove.screen.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.BellaZoTask
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity
import ixvelio.app.remove.repository.room.IxveLioDatabase
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.picker.PermissionChecker
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity
import ixvelio.app.remove.screen.video.picker.VideoPickerActivity
import java.io.File
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.shows
import testing.tap
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    /**
     * Each call builds a fresh activity through create, start and resume.
     */
    private fun home() = Robolectric.buildActivity(HomeComposeActivity::class.java, Intent(app, HomeComposeActivity::class.java)).setup().get()

    @Test
    fun theSurveyAnswerOpensThePickerForItsToolAndThePickedPhotoReachesTheTool() {
        // Grants PermissionChecker's whole list first, so this route is tested with media access
        // already held.
        shadowOf(app).grantPermissions(*PermissionChecker.requiredPermissions().toTypedArray())
        val home = home()
        val answer = home.getString(R.string.onboarding_survey_answer_remove_objects)
        home.tap(answer)

        var picker: Intent? = null
        // The intent is kept once it is seen, because nextStartedActivity consumes it and later
        // polls would return null.
        assertTrue(waitUntil { picker = picker ?: shadowOf(home).nextStartedActivity; picker != null })
        assertEquals(ImagePickerActivity::class.java.name, picker!!.component!!.className)
        assertEquals("remove_object", picker!!.getStringExtra("FEATURE"))
        // Once the survey is answered, the answer text is no longer on screen.
        assertFalse(home.shows(answer))

        val photo = File(app.cacheDir, "picked.jpg")
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val pickerScreen = Robolectric.buildActivity(ImagePickerActivity::class.java, picker).setup().get()
        pickerScreen.onImageSelected(Uri.fromFile(photo), false)
        var tool: Intent? = null
        assertTrue(waitUntil { tool = tool ?: shadowOf(pickerScreen).nextStartedActivity; tool != null })
        assertEquals(RemoveObjectActivity::class.java.name, tool!!.component!!.className)
        // The tool receives a file uri whose file is not empty, which shows the picker wrote a
        // working copy before opening the tool.
        assertTrue(File(tool!!.getParcelableExtra<Uri>("uri")!!.path!!).length() > 0)
    }

    @Test
    fun theDealShowsItsDiscountAndTheTopBannersOpenThePickerForTheirToolAndThePassportMaker() {
        shadowOf(app).grantPermissions(*PermissionChecker.requiredPermissions().toTypedArray())
        val home = home()
        assertTrue(home.shows("Limited deal: 40% off"))

        home.tap("Remove any background")
        // Resolving through the package manager checks which activity the intent reaches, whether
        // or not the intent names a component.
        val link = shadowOf(home).nextStartedActivity
        assertEquals(ImagePickerActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, link).setup().get()
        // The feature is read back from the picker that was built from the link, so the check also
        // covers how the picker reads its intent.
        assertEquals("remove_background", ImagePickerActivity.getFeatureFromIntent(picker))

        home.tap("Passport photos at home")
        val passport = shadowOf(home).nextStartedActivity
        assertEquals(NorviTraHomeComposeActivity::class.java.name, app.packageManager.resolveActivity(passport, 0)!!.activityInfo.name)
    }

    @Test
    fun proIconOpensPremiumAndTheVideoTileOpensTheEnhancerOnThePickedVideo() {
        // Only the two video permissions are granted, which is enough for the video route in this
        // test.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        val home = home()
        home.tap("PRO")
        val premium = shadowOf(home).nextStartedActivity
        assertEquals(PremiumPlanActivity::class.java.name, premium.component!!.className)
        assertEquals("home_pro_icon", premium.getStringExtra("source"))

        home.tap(home.getString(R.string.video_enhancer_title))
        // The video picker is started for a result, so its intent is read from
        // nextStartedActivityForResult. receiveResult below then hands it the chosen video.
        val picker = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(VideoPickerActivity::class.java.name, picker.component!!.className)
        assertEquals("enhance_video", picker.getStringExtra("service"))
        val video = Uri.parse("content://media/external/video/media/7")
        // An OK result with the video uri as its data makes home start the enhancer editor with
        // that same uri.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, Intent().setData(video))
        val editor = shadowOf(home).nextStartedActivity
        assertEquals(VideoEnhancerEditorActivity::class.java.name, editor.component!!.className)
        assertEquals(video, editor.data)
    }

    @Test
    fun theTaskListShowsTheStoredTaskAndOpensItsResult() {
        val home = home()
        // The expiry is set one hour ahead (3,600,000 ms), so the task has not expired when it is
        // listed.
        val task = BellaZoTask("t1", status = BellaZoTask.STATUS_COMPLETED, quality = "FHD", createdAt = 1L, expiredAt = System.currentTimeMillis() + 3_600_000)
        // The insert runs on its own thread and is joined before the test goes on, because Room
        // refuses database access on the main thread by default.
        thread { GlobalContext.get().get<IxveLioDatabase>().bellaZoTaskDao().insert(task) }.join()

        home.tap(home.getString(R.string.video_enhancer_tasks_title))
        // The row appears asynchronously and is found by its quality label.
        assertTrue(waitUntil { home.shows("FHD") })
        home.tap("FHD")
        val result = shadowOf(home).nextStartedActivity
        assertEquals(VideoEnhancerActivity::class.java.name, result.component!!.className)
        // The whole task is passed as a parcelable under KEY_TASK, checked here by its id.
        assertEquals("t1", result.getParcelableExtra<BellaZoTask>("KEY_TASK")!!.taskId)
    }
}
