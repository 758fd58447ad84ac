package ixvelio.app.remove.screen.preview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/** The editor preview's bottom tabs (one per EditorTab). */
class EditorTabsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {

    /** Replaces the tabs with one per title. */
    fun setTabs(titles: List<String>) {
        removeAllTabs()
        titles.forEach { addTab(newTab().setText(it)) }
    }

    /** [callback] gets the position of each newly selected tab. */
    fun setOnTabSelectedCallback(callback: (Int) -> Unit) {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) = callback(tab.position)
            override fun onTabUnselected(tab: Tab) {}
            override fun onTabReselected(tab: Tab) {}
        })
    }
}
