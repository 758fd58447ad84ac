/*
 * Hosts the text editing menu: a tab strip and a ViewPager2 of pages linked by TabLayoutMediator,
 * plus a list of recently used text styles. setTextMenu must run before anything else, since it
 * builds the tabs, creates the pager adapter and seeds the recent list. addRecentItem and
 * currentTab depend on that state. Page picks go to the listener set through setTextListener.
 */
package ixvelio.app.remove.screen.photoeditor.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.editor.compose.AppUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import common.BooleanUtils
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.photoeditor.text.pager.TextPagerAdapter
import textmenu.DefaultTextTab
import textmenu.TabSelectedCallback
import textmenu.TextMenuItems
import textmenu.TextMenuListener
import textmenu.TextTab
import ui.binding.MultiTypeBinding
import viewlookup.ViewFinder

class TextMenuView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val binding: MultiTypeBinding = run {
        LayoutInflater.from(context).inflate(R.layout.view_editor_text_menu, this)
        // Binds the inflated children, failing with the id of the first one that is missing
        var missingId = R.id.divider
        val divider = ViewFinder.findChildViewById(R.id.divider, this)
        if (divider != null) {
            missingId = R.id.rv_tab
            val tabLayout = ViewFinder.findChildViewById(R.id.rv_tab, this) as TabLayout?
            if (tabLayout != null) {
                missingId = R.id.viewpager
                val viewPager = ViewFinder.findChildViewById(R.id.viewpager, this) as ViewPager2?
                if (viewPager != null) {
                    return@run MultiTypeBinding(this, divider, tabLayout, viewPager, 18)
                }
            }
        }
        // missingId holds the id being looked up when the chain stopped; for example, a found
        // divider with no tab strip leaves R.id.rv_tab.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    private var textListener: TextMenuListener? = null
    private var tabMenu: TextMenuItems? = null

    private val initialTabIndex = 1
    private val maxRecentItems = 20

    private val recentItems = ArrayList<TextStyleBuilder>()

    fun setTextListener(listener: TextMenuListener) {
        textListener = listener
    }

    val textMenuListener: TextMenuListener?
        get() = textListener

    /**
     * Indexes tabs by the pager's current page; before setTextMenu the list is empty and this
     * throws.
     */
    private val currentTab: TextTab
        get() = tabs[(binding.fourth as ViewPager2).currentItem]

    private val tabs: List<TextTab>
        get() = tabMenu?.tabs.orEmpty()

    fun setTextMenu(menu: TextMenuItems) {
        // Only the first menu is applied and later calls are ignored, so the tabs, adapter and
        // recent items are built once.
        if (tabMenu != null) {
            return
        }
        tabMenu = menu
        (binding.third as TabLayout).apply {
            removeAllTabs()
            this@TextMenuView.tabs.forEach {
                val tab = newTab()
                tab.text = it.title
                addTab(tab)
            }
            // Removing before adding keeps the shared callback from being registered twice.
            removeOnTabSelectedListener(listener)
            addOnTabSelectedListener(listener)
            getTabAt(initialTabIndex)?.select()
        }
        setupViewPager(tabs)
        binding.apply {
            TabLayoutMediator(third as TabLayout, fourth as ViewPager2) { tab, position ->
                tab.text = tabs[position].title
                AppUtils.setSecondaryTextStyle(tab, 0)
            }.attach()
        }
        val recentTab = tabs.firstOrNull { it == DefaultTextTab }
        if (recentTab != null) {
            recentItems.addAll(recentTab.items)
        }
    }

    private fun setupViewPager(tabItems: List<TextTab>) {
        // The context must be a FragmentActivity, or this cast fails.
        adapter = TextPagerAdapter((context) as FragmentActivity,tabItems) {
            textListener?.onTabMenuSelected(it)
        }
        (binding.fourth as ViewPager2).adapter = adapter
        (binding.fourth as ViewPager2).setCurrentItem(initialTabIndex, true)
    }

    /**
     * Assigned only in setupViewPager, so reading it before setTextMenu throws.
     */
    lateinit var adapter: TextPagerAdapter private set

    private val listener = TabSelectedCallback()

    fun addRecentItem(textStyle: TextStyleBuilder) {
        // Nothing is recorded while the current page is DefaultTextTab.
        if (BooleanUtils.isTrue(currentTab == DefaultTextTab)) {
            return
        }
        recentItems.remove(textStyle)
        // Keeps at most maxRecentItems entries: with 20 stored and a new style, the last is
        // dropped and the new one inserted at the front, leaving 20. A style already present is
        // removed first, so it just moves to the front.
        if (recentItems.size >= maxRecentItems) {
            recentItems.remove(recentItems.last())
        }
        recentItems.add(0, textStyle)
        // The adapter's first fragment receives the updated list, both in its items field and in
        // its controller.
        val recentFragment = adapter.firstFragment
        recentFragment.items = recentItems
        recentFragment.controller.value.setItems(recentItems)
    }

    companion object {
        /** Records [style] as the latest used one. */
        @JvmStatic
        fun applySelection(view: TextMenuView, style: TextStyleBuilder) = view.addRecentItem(style)
    }
}
