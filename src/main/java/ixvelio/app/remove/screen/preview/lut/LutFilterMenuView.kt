/*
 * Shows a category TabLayout, a "none" button and a horizontal filter list, and keeps the tab and
 * the list position in step in both directions. setFilterTabs loads the list and the tabs once and
 * wires the tab and scroll listeners. Picks from the list or the none button go out through
 * callbacks, and setSelectedFilter pushes a selection back in. The two flags scrollSelectsTab and
 * scrollEnabled stop a tab change and a list scroll from triggering each other in a loop.
 */
package ixvelio.app.remove.screen.preview.lut

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.tabs.TabLayout
import databinding.FilterMenuViewBinding
import lutfilter.LutFilterMenuCallbacks
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.LUTItem
import widgets.LutSmoothScroller

class LutFilterMenuView
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : ConstraintLayout(context, attrs) {
        private val binding: FilterMenuViewBinding
        private val epoxyController = LutFilterMenuEpoxyController()
        // Receives null when the none button is tapped, or the tapped LUTItem otherwise.
        var callbacks: LutFilterMenuCallbacks? = null

        // The controller builds exactly one model per entry, dividers included, so an index here
        // is also the adapter position in rv_filter.
        private var filterItems: List<LUTItem> = emptyList()
        // Distinct categories in order of first appearance, so tab i shows categories[i].
        private var categories: List<String> = emptyList()

        // while false, list scrolling does not update the selected category tab
        private var scrollSelectsTab: Boolean = true

        // while false, selecting a tab does not scroll the filter list
        private var scrollEnabled = true

        init {
            val layoutInflater = LayoutInflater.from(context)
            layoutInflater.inflate(R.layout.editor_preview_filter_menu_view, this)
            // Each required child is looked up by id, and a missing one fails at construction with
            // the resource name in the message.
            val category_tab =
                findViewById<TabLayout?>(R.id.category_tab)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.category_tab))
            val none_button =
                findViewById<LinearLayout?>(R.id.none_button)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.none_button))
            val none_button_divider =
                findViewById<View?>(R.id.none_button_divider)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.none_button_divider))
            val rv_filter =
                findViewById<EpoxyRecyclerView?>(R.id.rv_filter)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.rv_filter))
            val binding = FilterMenuViewBinding(this, category_tab, none_button, none_button_divider, rv_filter, 3)
            this.binding = binding
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the layout is not reversed.
            val linearLayoutManager = LinearLayoutManager(context, 0, false)
            none_button.setOnClickListener { _ -> onNoneClicked() }
            // The controller's section index is dropped; only the item is forwarded.
            epoxyController.callback = { item, _ -> onFilterSelected(item) }
            rv_filter.layoutManager = linearLayoutManager
            rv_filter.setController(epoxyController)
        }

        private fun onNoneClicked() = callbacks?.onFilterSelected(null)

        private fun onFilterSelected(item: LUTItem) = callbacks?.onFilterSelected(item)

        private fun onFilterListScrolled() {
            if (scrollSelectsTab) {
                val layoutManager = (binding.rvFilter as EpoxyRecyclerView).layoutManager as LinearLayoutManager
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                // The category is taken from the item in the middle of the visible range. For
                // example, first visible 4 and last visible 9 give (4 + 9) / 2 = 6.
                val middlePosition = (layoutManager.findLastVisibleItemPosition() + firstVisiblePosition) / 2
                val item = filterItems[middlePosition]
                // Selecting the tab fires onTabSelected. Clearing scrollEnabled around that call
                // stops the listener from scrolling the list back to the first item of that
                // category.
                scrollEnabled = false
                setSelectedCategory(item.category)
                scrollEnabled = true
            }
        }

        private fun setSelectedCategory(category: String) {
            val targetPosition = categories.indexOf(category)
            (binding.categoryTab as TabLayout).apply {
                selectTab(getTabAt(targetPosition), true)
                // selectTab alone does not move the indicator or scroll the tab strip.
                // setScrollPosition brings both to the target tab.
                setScrollPosition(targetPosition, 0.0f, true, true)
            }
        }

        fun setFilterTabs(filterTabs: List<LUTItem>) {
            // Only the first non-empty list is applied. For example, an empty call followed by a
            // list of 10 items loads those 10, but any later call is ignored because filterItems
            // is no longer empty.
            if (filterTabs.isNotEmpty() && this.filterItems.isEmpty()) {
                (binding.categoryTab as TabLayout).removeCallbacks {}
                (binding.rvFilter as EpoxyRecyclerView).clearOnScrollListeners()
                this.filterItems = filterTabs
                // For example, items with categories A, A, B, A give the categories [A, B].
                this.categories =
                    filterTabs
                        .map {
                            it.category
                        }.distinct()
                (this.binding.categoryTab as TabLayout).apply {
                    removeAllTabs()
                    this@LutFilterMenuView.categories.forEach {
                        val category = this.newTab()
                        category.text = it
                        this.addTab(category)
                    }

                    // Tab 0 is selected before the listener below is added, so this selection does
                    // not scroll the list.
                    selectTab(this.getTabAt(0), true)
                }
                this.epoxyController.items = filterTabs
                (binding.categoryTab as TabLayout).addOnTabSelectedListener(
                    object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            if (scrollEnabled) {
                                // The list jumps to the first item whose category matches the tab.
                                // scrollSelectsTab stays false until a posted message runs, so
                                // scroll changes caused by the jump do not pick a tab from the
                                // middle item.
                                val position = filterItems.indexOfFirst { it.category == categories[tab.position] }
                                if (position >= 0) {
                                    scrollSelectsTab = false
                                    ((binding.rvFilter as EpoxyRecyclerView).layoutManager as LinearLayoutManager)
                                        .scrollToPositionWithOffset(position, 0)
                                    (binding.rvFilter as EpoxyRecyclerView).post { scrollSelectsTab = true }
                                }
                            }
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

                        override fun onTabReselected(tab: TabLayout.Tab) = Unit
                    },
                )
                (binding.rvFilter as EpoxyRecyclerView).setOnScrollChangeListener { _, _, _, _, _ -> onFilterListScrolled() }
            }
        }

        fun setSelectedFilter(item: LUTItem?) {
            // Passing null clears the list selection and marks the none button as selected.
            epoxyController.selectedItem = item

            (binding.noneButton as LinearLayout).isSelected = item == null
            // Lookup uses equality. A null item or an item that is not in the list gives -1, so no
            // scroll happens.
            this.filterItems.indexOf(item).takeIf { it >= 0 }?.let { selectedItemIndex ->
                this.scrollSelectsTab = false
                val rvFilter = binding.rvFilter as EpoxyRecyclerView
                val lutSmoothScroller = LutSmoothScroller(rvFilter.context)
                lutSmoothScroller.targetPosition = selectedItemIndex
                rvFilter.layoutManager?.startSmoothScroll(lutSmoothScroller)
                // The flag is restored straight after the smooth scroll starts, and that scroll
                // runs over later frames, so its movement still updates the tab.
                this.scrollSelectsTab = true
            }
        }
    }
