/*
 * Exercises EditorPreviewActivity end to end under Robolectric with native graphics. start writes
 * a small blue photo and opens the preview with a service extra. By default it binds ApiFactory to
 * an unreachable local port so remote loads fail, and two tests reach a local test server instead.
 * Tests drive the tabs, menu lists, top bar and result intents. Because work is posted
 * asynchronously, each step waits with idleUntil, and list items are laid out by hand with item
 * before they are tapped. Assertions read the view model's state flows and the last filter that
 * ShadowGPUImage recorded.
 */
package ixvelio.app.remove.screen.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.MotionEvent
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import app.editorpreview.EditorTab
import app.media.editor.BitmapLoader
import app.remove.graphic.TextGraphicView
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.photoeditor.view.EditorGraphicView
import ixvelio.app.remove.screen.preview.addtext.EditorTextInputActivity
import ixvelio.app.remove.screen.preview.addtext.EditorTextStyle
import java.io.File
import java.util.concurrent.TimeUnit
import network.ApiFactory
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.editorpreview.LoadedState
import app.editorpreview.lutItems
import app.popup.ConfirmDialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.base.ContainerFragmentActivity
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.standInServerOnBaseEndpoint
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPagerFragment
import ixvelio.app.remove.network.model.LUTItemFactory
import jp.co.cyberagent.android.gpuimage.ShadowGPUImage
import org.junit.After
import android.content.DialogInterface
import app.popup.SelectTierSheet
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView
import com.google.android.material.slider.Slider
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import user.UserPreferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorPreviewActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun tearDown() = stopKoin()

    private fun start(service: String, offline: Boolean = true): EditorPreviewActivity {
        // Offline, no server answers: the template and LUT loads fail.
        if (offline) loadKoinModules(module { single { ApiFactory.create("http://localhost:1/") } })
        // A 40x30 solid blue bitmap is written as preview.png and passed as the uri extra. service
        // selects the tool or tab the preview opens with.
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val file = File(app.cacheDir, "preview.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent().putExtra("uri", Uri.fromFile(file)).putExtra("service", service)
        // setup runs create, start and resume, so the binding and view model exist when the
        // activity is returned.
        return Robolectric.buildActivity(EditorPreviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun filtersLaunchOpensTheFilterPanelAndHoldingThePhotoComparesIt() {
        val activity = start("filters")
        // Lets the launch's posted work run before the selected tab is read.
        ShadowLooper.idleMainLooper()
        val binding = activity.getBinding()
        // Tab positions follow the order of EditorTab.entries, so the index of FILTERS is the
        // expected position.
        assertEquals(EditorTab.entries.indexOf(EditorTab.FILTERS), binding.editorTabs.selectedTabPosition)

        // Holding the photo hides the edits; a hold that ends cancelled shows them again.
        fun touch(action: Int) = binding.touchView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        touch(MotionEvent.ACTION_DOWN)
        assertFalse(binding.canvasView.isVisible)
        touch(MotionEvent.ACTION_CANCEL)
        assertTrue(binding.canvasView.isVisible)
    }

    @Test
    fun offlineTheTemplatesTabShowsTheLoadError() {
        val binding = start("filters").getBinding()
        // Tab indexes come from EditorTab's order, as in the first test.
        binding.editorTabs.getTabAt(EditorTab.entries.indexOf(EditorTab.TEMPLATES))!!.select()
        val loading = binding.menuView.menuTemplate.binding.loadingView as ViewGroup
        // The load error text is taken as the second child of the loading view. The test waits
        // until it is visible, because the failed load reports asynchronously.
        val error = loading.getChildAt(1) as TextView
        idleUntil { error.isVisible }
        assertTrue(loading.isVisible && error.isVisible)
    }

    @Test
    fun aToolFromTheMenuOpensItsScreenOnThePhoto() {
        val activity = start("filters")
        // runService processes the photo for remove_object before the tool is started, so the next
        // started activity has to be polled for.
        activity.runService("remove_object")
        var tool: Intent? = null
        // Takes each started intent off the queue until one appears, and keeps it.
        idleUntil { shadowOf(app).nextStartedActivity?.also { tool = it } != null }
        assertEquals(RemoveObjectActivity::class.java.name, tool!!.component!!.className)
        // Opened for a result, the tool reads the working copy the processing wrote.
        assertTrue(File(BitmapLoader.getImagePath()).length() > 0)
    }

    @Test
    fun typedTextIsPlacedOnTheCanvasAndReplacedByItsEdit() {
        val activity = start("add_text")
        val style = EditorTextStyle()
        // Empty text opens the input screen to add new text. It is started for a result, which the
        // test then answers by hand.
        activity.openTextInput("", style, 0)
        val input = shadowOf(activity).nextStartedActivityForResult
        assertEquals(EditorTextInputActivity::class.java.name, input.intent.component!!.className)

        val graphics = activity.getBinding().canvasView.binding.graphicView as EditorGraphicView
        // Lists the text of every TextGraphicView on the canvas, in container order.
        fun texts() = graphics.graphicContainer.children.filterIsInstance<TextGraphicView>().map { it.text }.toList()

        // Answers the input screen with the text and style under the extras text_value and
        // text_style, then idles so the graphic is added.
        shadowOf(activity).receiveResult(input.intent, Activity.RESULT_OK, Intent().putExtra("text_value", "Hello").putExtra("text_style", style))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Hello"), texts())

        // The same style is the same text: editing replaces it, an empty edit removes it.
        activity.openTextInput("Hello", style, 0)
        val edit = shadowOf(activity).nextStartedActivityForResult
        // Returns the same style with new text. The list must still hold one entry, now Bye.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, Intent().putExtra("text_value", "Bye").putExtra("text_style", style))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Bye"), texts())
        activity.openTextInput("Bye", style, 0)
        val clear = shadowOf(activity).nextStartedActivityForResult
        // An empty text_value under the same style leaves no text on the canvas.
        shadowOf(activity).receiveResult(clear.intent, Activity.RESULT_OK, Intent().putExtra("text_value", "").putExtra("text_style", style))
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), texts())
    }

    @Test
    fun theStandardTierWithoutAnAdOffersTheUpgradeAndAPremiumUserSavesAtOnce() {
        val activity = start("filters")
        // The save button is child index 4 of the top bar. It is polled until enabled, since it
        // stays disabled while the preview loads.
        val save = activity.getBinding().topAppBar.getChildAt(4)
        idleUntil { save.isEnabled }
        save.performClick()
        ShadowLooper.idleMainLooper()
        // firstOption of the tier sheet is the standard tier, which needs a rewarded ad.
        activity.supportFragmentManager.fragments.filterIsInstance<SelectTierSheet>().single().binding.firstOption.performClick()
        ShadowLooper.idleMainLooper()
        // No rewarded ad is loaded: the upgrade dialog offers premium; closing it saves nothing.
        val upgrade = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(upgrade.isShowing)
        // The negative button declines the upgrade, so the ad-not-watched toast appears and the
        // save result stays null.
        upgrade.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.editor_preview_ad_not_watched), ShadowToast.getTextOfLatestToast())
        assertNull(activity.getViewModel().saveState.value.saveResult)

        // As a premium user, save skips the tier sheet. The finally block clears premium so later
        // tests start as free users.
        UserPreferences.setPremium(true)
        try {
            save.performClick()
            idleUntil { activity.getViewModel().saveState.value.saveResult != null }
            // No SelectTierSheet may be attached, which proves the premium save went straight
            // through.
            assertTrue(activity.supportFragmentManager.fragments.none { it is SelectTierSheet && it.isAdded })
            assertTrue(activity.getViewModel().saveState.value.saveResult != null)
        } finally {
            UserPreferences.setPremium(false)
        }
    }

    @Test
    fun theAdjustTabListsItsAdjustmentsAndAMovedOneReachesTheRenderer() {
        val activity = start("filters")
        val binding = activity.getBinding()
        binding.editorTabs.getTabAt(EditorTab.entries.indexOf(EditorTab.ADJUST))!!.select()
        // The adjust menu's list is its first child. Its adapter is filled asynchronously after
        // the tab opens.
        val list = (binding.menuView.menuAdjust.getChildAt(0) as RecyclerView)
        idleUntil { list.adapter!!.itemCount > 0 }
        // One row for each entry of AdjustMenuView.defaultAdjusts.
        assertEquals(AdjustMenuView.defaultAdjusts().size, list.adapter!!.itemCount)
        (item(list, 0) as ViewGroup).getChildAt(0).performClick()
        // The menu's slider, shown for the picked item, moves it: brightness 50 steps above its minimum.
        val slider = binding.menuView.menuAdjust.findViewById<Slider>(R.id.adjust_slider)!!
        assertTrue(slider.isShown)
        // The slider value 150 is stored as brightness 50, so the stored value is the slider value
        // less 100.
        slider.value = 150f
        // ShadowGPUImage.lastFilter keeps the filter the renderer was last given. The wait ends
        // once that filter is a group containing a brightness filter.
        idleUntil { (ShadowGPUImage.lastFilter as? GPUImageFilterGroup)?.filters?.any { it is GPUImageBrightnessFilter } == true }
        assertEquals(50f, activity.getViewModel().editorState.value.adjustState.adjustValues["brightness"])
        assertTrue((ShadowGPUImage.lastFilter as GPUImageFilterGroup).filters.any { it is GPUImageBrightnessFilter })
    }

    /**
     * Up to 300 rounds of idling the main looper, with a 20 ms sleep between rounds. On timeout it
     * returns without failing, so the assertion after it reports the problem.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The view at [position] of [list], laid out so it can be tapped. */
    private fun item(list: RecyclerView, position: Int): View = list.run {
        ShadowLooper.idleMainLooper()
        // Measures and lays the list out at an exact 2000x400. Without a layout the RecyclerView
        // has no children, and findViewHolderForAdapterPosition would return null.
        measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 2000, 400)
        findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun moreOpensTheTemplateListWhosePickIsApplied() {
        // The local test server on the base endpoint answers the template and LUT requests. It is
        // stopped in finally even if an assertion fails.
        val server = standInServerOnBaseEndpoint()
        try {
            // offline = false leaves out the unreachable ApiFactory binding, so the loads can
            // reach the server.
            val activity = start("filters", offline = false)
            val binding = activity.getBinding()
            binding.editorTabs.getTabAt(EditorTab.entries.indexOf(EditorTab.TEMPLATES))!!.select()
            idleUntil { activity.getViewModel().templatesState.value is LoadedState }
            binding.menuView.menuTemplate.binding.moreButton.performClick()
            // The more button starts a ContainerFragmentActivity for a result. That intent is then
            // used to build the list screen itself.
            val more = shadowOf(activity).nextStartedActivityForResult.intent
            val list = Robolectric.buildActivity(ContainerFragmentActivity::class.java, more).setup().get()
            // The list is the first child of the container view. Tapping its first template sets
            // the result and finishes the list screen.
            item(list.findViewById<ViewGroup>(ContainerFragmentActivity.CONTAINER_ID)!!.getChildAt(0) as RecyclerView, 0).performClick()
            assertTrue(list.isFinishing)
            // Hands the list screen's result code and intent back to the preview, as the system
            // would.
            shadowOf(activity).receiveResult(more, shadowOf(list).resultCode, shadowOf(list).resultIntent)
            // The picked template has no cut-out yet: the background removal opens for it (after the loading's 200 ms).
            var removal: Intent? = null
            // Each round also advances the clock by 50 ms, so the 200 ms delay before the removal
            // starts can pass.
            idleUntil { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); shadowOf(activity).nextStartedActivityForResult?.also { removal = it.intent } != null }
            assertEquals(DetectAndRemoveBackgroundActivity::class.java.name, removal!!.component!!.className)
        } finally {
            server.stop()
        }
    }

    @Test
    fun servedLutStickerAndTemplateAreAppliedWithUndoRedoAndRevert() {
        val server = standInServerOnBaseEndpoint()
        try {
            val activity = start("filters", offline = false)
            val vm = activity.getViewModel()
            val binding = activity.getBinding()
            val bar = binding.topAppBar
            // Undo and redo are children 2 and 3 of the top bar, just before save at 4.
            val (undo, redo) = bar.getChildAt(2) to bar.getChildAt(3)

            // A LUT from the server's list goes on the preview as its lookup filter.
            idleUntil { vm.editorState.value.lutItems.isNotEmpty() }
            val luts = activity.findViewById<RecyclerView>(R.id.rv_filter)!!
            // The filter list mixes dividers with LUTs, so the first index whose item is not a
            // divider is picked.
            val lut = (0 until luts.adapter!!.itemCount).first { !LUTItemFactory.isDividerItem(vm.editorState.value.lutItems[it]) }
            item(luts, lut).performClick()
            // Compares by identity: the renderer must hold the activity's own lookupFilter
            // instance.
            idleUntil { ShadowGPUImage.lastFilter === activity.lookupFilter }
            assertEquals(vm.editorState.value.lutItems[lut], vm.editorState.value.filterState!!.filterItem)
            assertSame(activity.lookupFilter, ShadowGPUImage.lastFilter)

            // Undo takes the filter off, redo puts it back.
            idleUntil { undo.isEnabled }
            undo.performClick()
            idleUntil { redo.isEnabled }
            // After undo the filter state is null, which means no filter is applied.
            assertNull(vm.editorState.value.filterState)
            redo.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(vm.editorState.value.lutItems[lut], vm.editorState.value.filterState!!.filterItem)

            // Revert (a long press on undo, confirmed) goes back to the photo without edits.
            undo.performLongClick()
            ShadowLooper.idleMainLooper()
            val confirm = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
            confirm.requireView().findViewById<View>(R.id.btn_positive)!!.performClick()
            ShadowLooper.idleMainLooper()
            assertNull(vm.editorState.value.filterState)
            // After the revert undo is disabled, so there is no history left to step back through.
            assertFalse(undo.isEnabled)

            // A sticker of the served packs lands on the canvas.
            binding.editorTabs.selectTab(binding.editorTabs.getTabAt(EditorTab.entries.indexOf(EditorTab.STICKERS)))
            val graphics = binding.canvasView.binding.graphicView as EditorGraphicView
            val pager = binding.menuView.menuSticker.pager
            idleUntil { pager.adapter != null }
            // Three rounds of measuring and laying out the pager at 1000x400 let it create its
            // page fragments. In round 1 it jumps to page 0 and then page 1 to bring the first
            // pack's page up.
            repeat(3) {
                if (it == 1) { pager.setCurrentItem(0, false); pager.setCurrentItem(1, false) } // the first pack's page
                pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
                pager.layout(0, 0, 1000, 400)
                ShadowLooper.idleMainLooper()
            }
            // Takes the resumed sticker page whose stickers have loaded, and taps its first
            // sticker.
            val page = activity.supportFragmentManager.fragments.filterIsInstance<StickerPagerFragment>().first { it.isResumed && it.stickers != null }
            item(page.requireView() as RecyclerView, 0).performClick()
            idleUntil { graphics.hasGraphics() }
            assertTrue(graphics.hasGraphics())

            // A template from the server's list: its background is removed, then the layer editor opens.
            binding.editorTabs.selectTab(binding.editorTabs.getTabAt(EditorTab.entries.indexOf(EditorTab.TEMPLATES)))
            idleUntil { vm.templatesState.value is LoadedState }
            // Tapping the first served template starts the background removal for a result.
            item(activity.findViewById(R.id.template_list)!!, 0).performClick()
            var removal: ShadowActivity.IntentForResult? = null
            idleUntil { shadowOf(activity).nextStartedActivityForResult?.also { removal = it } != null }
            assertEquals(DetectAndRemoveBackgroundActivity::class.java.name, removal!!.intent.component!!.className)
            // Answers the removal with RemovedImageData built from the removal intent's own data
            // Uri, used for both fields.
            val cutOut = RemovedImageData(removal!!.intent.data!!, removal!!.intent.data!!)
            shadowOf(activity).receiveResult(removal!!.intent, Activity.RESULT_OK, Intent().putExtra("data", cutOut))
            ShadowLooper.idleMainLooper()
            // Once the cut-out arrives, the preview starts the layer editor for a result.
            val layerEditor = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(LayerEditorActivity::class.java.name, layerEditor.component!!.className)
        } finally {
            server.stop()
        }
    }
}
