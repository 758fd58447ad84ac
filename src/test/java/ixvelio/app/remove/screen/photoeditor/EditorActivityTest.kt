/*
 * Tests the photo editor screen. start writes a 400x300 red PNG to BitmapLoader's image path,
 * opens EditorActivity with a picked uri, keeps the controller for recreation and waits until the
 * view model has cached the bitmap. Tools are chosen by tapping the bottom navigation item at the
 * tool's index in EditorTool.entries, and each menu is a RecyclerView laid out by hand so its
 * items get views. The tests cover a filter with undo, redo and compare, the premium gate for
 * stickers, a 1:1 crop carried into the preview, and a text style that still adds text after the
 * activity is recreated.
 */
package ixvelio.app.remove.screen.photoeditor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import ixvelio.app.remove.R
import app.media.editor.BitmapLoader
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItemView
import ixvelio.app.remove.screen.photoeditor.crop.CropItemView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import android.view.MotionEvent
import androidx.core.view.isVisible
import intents.PremiumIntents
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import ixvelio.app.remove.screen.photoeditor.text.pager.TextPagerHost
import user.UserPreferences

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun tearDown() = stopKoin()

    /**
     * Polls up to 200 times, draining the main looper with 20 ms sleeps between tries, which is
     * about four seconds. It returns without failing on timeout, so the next assertion reports the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The item of [list] at [position], laid out so it can be tapped. */
    private fun item(list: RecyclerView, position: Int) = list.run {
        // Scrolling to the position and laying out in a 2000x200 box make the holder for position
        // exist. The !! fails if it still does not.
        scrollToPosition(position)
        measure(0, 0); layout(0, 0, 2000, 200)
        findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The editor as the router opens it for "editor", on a 400x300 red photo the picker left at the image path. */
    private fun start(): EditorActivity {
        val photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        BitmapLoader(app)
        File(BitmapLoader.getImagePath()).outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // picked is declared further down, but it is initialized when the instance is constructed,
        // before any test calls start.
        val intent = Intent(app, EditorActivity::class.java).putExtra("uri", picked).putExtra("ARG_IS_SAMPLE_IMAGE", false)
        // The controller is stored so that a test can recreate the activity later.
        controller = Robolectric.buildActivity(EditorActivity::class.java, intent).setup()
        val activity = controller.get()
        // cachedBitmap is set once the image at the image path has loaded.
        idleUntil { activity.getViewModel().cachedBitmap != null }
        return activity
    }

    private val picked = Uri.parse("file:///picked.jpg")

    private lateinit var controller: ActivityController<EditorActivity>

    private fun pickTool(activity: EditorActivity, tool: EditorTool) {
        val tools = activity.binding.bottomNavigation.getChildAt(0) as RecyclerView
        (item(tools, EditorTool.entries.indexOf(tool)) as AdjustItemView).binding.layout.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aFilterIsAppliedCompareShowsTheOriginalAndAPremiumToolAsksAFreeUser() {
        val activity = start()
        val binding = activity.binding
        val vm = activity.getViewModel()
        pickTool(activity, EditorTool.FILTER)
        assertEquals(EditorTool.FILTER, vm.currentTool)
        (item(binding.editorToolMenu.menuFilter.recyclerView, 1) as AdjustItemView).binding.layout.performClick()
        binding.toolActionBar.btnApply.performClick()
        // Done becomes enabled once the applied filter has produced a new image.
        idleUntil { binding.bottomBar.doneButton.isEnabled }
        assertTrue(binding.bottomBar.doneButton.isEnabled)
        // Applying the filter moves currentUri away from the original uri.
        assertNotEquals(vm.originImageUri, vm.currentUri)
        // The filter can be undone, and nothing is left to redo.
        assertTrue(binding.btnUndo.isEnabled)
        assertFalse(binding.btnRedo.isEnabled)

        // Holding compare shows the photo as it was opened.
        fun touch(action: Int) = binding.btnCompare.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        touch(MotionEvent.ACTION_DOWN)
        // imgOriginal is visible only while the compare button is held.
        assertTrue(binding.imgOriginal.isVisible)
        touch(MotionEvent.ACTION_UP)
        assertFalse(binding.imgOriginal.isVisible)

        // Stickers are a premium tool: a free user is sent to the plans and the tool stays.
        pickTool(activity, EditorTool.STICKERS)
        var next: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        // Only the component is compared, so the extras built by that call do not need to match.
        assertEquals(PremiumIntents.createIntent(app, "local_editor_stickers", null, 12).component, next!!.component)
        // The refused tool leaves currentTool at FILTER.
        assertEquals(EditorTool.FILTER, vm.currentTool)
    }

    @Test
    fun squareCropIsAppliedAndDoneOpensItInThePreview() {
        val activity = start()
        val binding = activity.binding
        assertEquals(400, activity.getViewModel().cachedBitmap!!.width)

        pickTool(activity, EditorTool.CROP)
        assertEquals(EditorTool.CROP, activity.getViewModel().currentTool)
        // The crop menu's first child is the ratio list.
        val ratios = (binding.editorToolMenu.menuCrop as ViewGroup).getChildAt(0) as RecyclerView
        // Each item is laid out before its title is read. first throws if no item is titled 1:1.
        val square = (0 until ratios.adapter!!.itemCount).first { (item(ratios, it) as CropItemView).title == "1:1" }
        item(ratios, square).performClick()
        binding.toolActionBar.btnApply.performClick()
        idleUntil { binding.bottomBar.doneButton.isEnabled }
        assertTrue(binding.bottomBar.doneButton.isEnabled)

        binding.bottomBar.doneButton.performClick()
        var next: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals("ixvelio.app.remove.screen.preview.EditorPreviewActivity", next!!.component!!.className)
        assertEquals("editor", next!!.getStringExtra("service"))
        assertEquals(picked, next!!.getParcelableExtra<Uri>("uri"))
        val result = BitmapFactory.decodeFile(next!!.getParcelableExtra<Uri>("result_uri")!!.path)
        // A 1:1 crop of the 400x300 photo is square, for example 300x300 if it spans the full
        // height.
        assertEquals(result.width, result.height)
        val middle = result.getPixel(result.width / 2, result.height / 2)
        // The centre is still red, so the saved crop holds the photo's pixels.
        assertTrue(Color.red(middle) > 200 && Color.green(middle) < 60)
    }

    @Test
    fun aTextStyleAddsItsTextAlsoAfterTheScreenIsRecreated() {
        // The user is made premium before the screen starts, so the premium gate seen for stickers
        // in the first test does not apply.
        UserPreferences.setPremium(true)
        var activity = start()
        pickTool(activity, EditorTool.TEXT)
        // The same steps run twice, the second time on a recreated activity, to show the text menu
        // still works after recreation.
        for (recreated in listOf(false, true)) {
            if (recreated) {
                // recreate destroys the activity and builds a new one, so the binding and the menu
                // are read again from controller.get().
                controller.recreate()
                activity = controller.get()
            }
            val menu = activity.binding.editorToolMenu.menuText
            // The first page holds the recent styles, none yet; the second the first set of styles.
            menu.findViewById<ViewPager2>(R.id.viewpager)!!.setCurrentItem(1, false)
            var style: View? = null
            idleUntil {
                // The menu is measured exactly at 1000x600 on every poll, so the pager's page
                // fragments lay out their lists.
                menu.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
                menu.layout(0, 0, 1000, 600)
                // The style is the first child of the first shown RecyclerView among the
                // fragments' root views, which is the list on the current page.
                style = activity.supportFragmentManager.fragments.mapNotNull { it.view as? RecyclerView }
                    .filter { it.isShown }.firstNotNullOfOrNull { it.getChildAt(0) }
                style != null
            }
            // No graphic exists before the tap, even after recreation, so the tap alone adds the
            // text.
            assertFalse(activity.getSnapPhotoEditorView().graphicView.hasGraphics())
            style!!.performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(activity.getSnapPhotoEditorView().graphicView.hasGraphics())
        }
    }
}
