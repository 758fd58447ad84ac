/*
 * Checks the LUT filter menu. A flat item list with a category on each filter and a divider item
 * in between must give one tab per category, in order. Taps on a filter row or on the none button
 * must reach LutFilterMenuCallbacks as that item or as null, in the order they were made.
 */
package ixvelio.app.remove.screen.preview.lut

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.network.model.LUTItemFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LutFilterMenuViewTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theMenuReportsThePickedFilterOrNone() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val menu = LutFilterMenuView(activity, null)
        activity.setContentView(menu)
        val picked = mutableListOf<LUTItem?>()
        // Every callback value, including null, is appended so the order of picks can be checked
        // at the end.
        menu.callbacks = lutfilter.LutFilterMenuCallbacks { picked += it }
        val warm = LUTItem("warm", "Warm", "Classic", null, "file:///warm.png")
        val mono = LUTItem("mono", "Mono", "Film", null, "file:///mono.png")
        // The divider takes a position of its own, so mono sits at adapter position 2; even though
        // the divider is labelled Classic, the tabs must come out as just Classic then Film.
        menu.setFilterTabs(listOf(warm, LUTItemFactory.createDividerItem("Classic"), mono))
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = menu.findViewById<TabLayout>(R.id.category_tab)!!
        assertEquals(listOf("Classic", "Film"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val list = menu.findViewById<EpoxyRecyclerView>(R.id.rv_filter)!!
        // measure(0, 0) passes UNSPECIFIED specs, and the explicit 1000x200 layout gives the list
        // a size, so view holders exist for the positions looked up.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 200)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        menu.findViewById<android.view.View>(R.id.none_button)!!.performClick()
        assertEquals(listOf(mono, null), picked)
    }
}
