package ixvelio.app.remove.screen.photoeditor.text.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import textmenu.TextTab

/** One page per text tab; a picked style goes to [onItemClick]. The first page is kept as [firstFragment]. */
class TextPagerAdapter(
    activity: FragmentActivity,
    private val tabs: List<TextTab>,
    private val onItemClick: (TextStyleBuilder) -> Unit,
) : FragmentStateAdapter(activity) {

    val firstFragment: TextPagerHost = page(0)

    init {
        // Pages that the fragment manager brings back after a recreation (tagged "f" and their
        // position) get their tab's styles and the click again.
        activity.supportFragmentManager.fragments.filterIsInstance<TextPagerHost>().forEach { page ->
            val position = page.tag?.removePrefix("f")?.toIntOrNull() ?: return@forEach
            page.items = tabs.getOrNull(position)?.items.orEmpty()
            page.onItemClick = onItemClick
        }
    }

    private fun page(position: Int) = TextPagerHost().also {
        it.items = tabs.getOrNull(position)?.items.orEmpty()
        it.onItemClick = onItemClick
    }

    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int): Fragment = if (position == 0) firstFragment else page(position)
}
