/*
 * Drives the editor's bottom menu view by giving it callbacks, tools, a limit flag and a selected
 * tab. It then lays the view out and taps rows in its RecyclerViews to see that each tap arrives
 * at EditorMenuCallbacks. The first test covers the tools list: a reached limit shows the service
 * tag even on a tool with no tag of its own, and switching to the templates tab hides the list.
 * The second covers the templates strip: the pro badge, and the selection overlay moving to the
 * tapped cell.
 */
package ixvelio.app.remove.screen.preview.customview

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.editorpreview.EditorTab
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.photoeditor.stickers.StickerSelection
import json.types.RemoveService
import services.ServiceTag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EditorMenuViewTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Lays out at a fixed 1080x600, drains the main looper, then lays out again. The first pass
     * lets the RecyclerViews start their work, and the second positions whatever the drained work
     * bound, so getChildAt finds the rows.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 600)
        ShadowLooper.idleMainLooper()
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 600)
    }

    @Test
    fun aTappedToolReachesTheCallbacksAndTheReachedLimitTagsEveryTool() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_IxveLio)
        val menu = EditorMenuView(activity, null)
        activity.setContentView(menu)
        val tapped = mutableListOf<RemoveService>()
        menu.setCallbacks(object : EditorMenuCallbacks {
            override fun onServiceClick(service: RemoveService) { tapped += service }
            override fun onTemplateClick(template: Template) {}
            override fun onFilterClick(item: LUTItem?) {}
            override fun onStickerClick(sticker: StickerSelection) {}
        })
        // erase carries ServiceTag.HOT and blur carries none, so a visible tag on blur can only
        // come from setReachLimit(true).
        val erase = RemoveService("erase", titleResId = R.string.template_menu_more, serviceTag = ServiceTag.HOT)
        val blur = RemoveService("blur", titleResId = R.string.template_menu_revert)
        menu.setAllTools(listOf(erase, blur))
        menu.setReachLimit(true)
        layOut(menu)

        val list = menu.findViewById<RecyclerView>(R.id.all_tools)!!
        assertEquals(2, list.childCount)
        // Children are in adapter order here, so index 1 is the blur row.
        val second = list.getChildAt(1) as ServiceItemView
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.service_tag)!!.visibility)
        (second.getChildAt(0) as ViewGroup).performClick()
        // The click goes to the row's first child rather than the ServiceItemView itself, and only
        // blur must be recorded, once.
        assertEquals(listOf(blur), tapped)

        // Selecting TEMPLATES swaps what is shown: the template menu becomes visible and the tools
        // list no longer is.
        menu.setSelectedTab(EditorTab.TEMPLATES)
        assertTrue(menu.menuTemplate.visibility == View.VISIBLE)
        assertFalse(list.visibility == View.VISIBLE)
    }

    @Test
    fun aTappedTemplateReachesTheCallbacksAndIsMarkedInTheStrip() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_IxveLio)
        val menu = EditorMenuView(activity, null)
        activity.setContentView(menu)
        val picked = mutableListOf<Template>()
        menu.setCallbacks(object : EditorMenuCallbacks {
            override fun onServiceClick(service: RemoveService) {}
            override fun onTemplateClick(template: Template) { picked += template }
            override fun onFilterClick(item: LUTItem?) {}
            override fun onStickerClick(sticker: StickerSelection) {}
        })
        val first = Template("t1", thumbnailUrl = "file:///t1.png")
        // Only the second template requires pro, so its cell at index 1 is the one that must show
        // ic_pro.
        val second = Template("t2", thumbnailUrl = "file:///t2.png", requiredPro = true)
        menu.menuTemplate.setTemplates(listOf(first, second))
        menu.setSelectedTab(EditorTab.TEMPLATES)
        layOut(menu)

        val strip = menu.findViewById<RecyclerView>(R.id.template_list)!!
        val cell = strip.getChildAt(1) as TemplateMenuItemView
        assertEquals(View.VISIBLE, cell.findViewById<View>(R.id.ic_pro)!!.visibility)
        cell.performClick()
        // Laying out again after the click lets the strip rebind, so the overlays read below
        // reflect the new selection.
        layOut(menu)
        assertEquals(listOf(second), picked)
        assertTrue(menu.menuTemplate.userClicked)
        // After the tap only the tapped cell shows selected_overlay; the first cell's overlay is
        // GONE, not just invisible.
        val marked = strip.getChildAt(1).findViewById<View>(R.id.selected_overlay)!!
        assertEquals(View.VISIBLE, marked.visibility)
        assertEquals(View.GONE, strip.getChildAt(0).findViewById<View>(R.id.selected_overlay)!!.visibility)
    }
}
