/*
 * Stacks a tab strip over a horizontal list of filters, with one tab per group of the menu given
 * to setFilterMenu. Picking a tab loads that group's filters into the Epoxy controller, and list
 * taps go to a ViewCallbacks tied to this view. selectFilter stores the picked filter, marks it in
 * the list and passes it to the listener as a one-item adjustment list.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import callback.ViewCallbacks
import com.google.android.material.tabs.TabLayout
import editor.FilterDefaults

/** The filter menu: one tab per group, the group's filters below; the picked one is [filter]. */
class FilterMenuView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var listener: FilterCallbacks? = null
    private var menu: FilterMenu? = null

    var filter: FilterItem = FilterDefaults.noFilter
        private set

    private val controller = FilterMenuEpoxyController().apply { setCallbacks(ViewCallbacks(this@FilterMenuView, 22)) }

    val tabLayout = TabLayout(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }

    val recyclerView = EpoxyRecyclerView(context).also {
        it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    init {
        orientation = VERTICAL
        // Titles come from the string resources instead of the default titleResName.
        controller.titleOf = { context.getString(it.titleRes) }
        recyclerView.setController(controller)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs are matched to groups by position. With no menu, or no group at that
                // position, the list is empty.
                controller.filters = menu?.groups?.getOrNull(tab.position)?.filters.orEmpty()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    fun setFilterListener(listener: FilterCallbacks) {
        this.listener = listener
    }

    fun setFilterMenu(menu: FilterMenu) {
        // The menu has to be stored before tabs are added. Adding the first tab selects it, and
        // that listener reads menu. Clearing the old tabs keeps tab positions in line with the new
        // groups.
        this.menu = menu
        tabLayout.removeAllTabs()
        menu.groups.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.titleRes)) }
    }

    /** Makes [item] the picked filter and shows it on the image. */
    fun selectFilter(item: FilterItem) {
        filter = item
        controller.selected = item
        listener?.onAdjustListUpdated(listOf(item))
    }
}
