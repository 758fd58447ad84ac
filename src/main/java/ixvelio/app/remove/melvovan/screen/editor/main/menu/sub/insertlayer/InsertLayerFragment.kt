/*
 * Hosts the insert panel's tabs and switches child pages in one container. The selected tab lives
 * in the activity-scoped InsertLayerViewModel: onViewCreated reselects the tab stored there, and
 * show writes each new tab back. The graphics and stock pages are added once as child fragments
 * tagged with the tab's name, then only shown or hidden. The gallery tab has no page, only a
 * button that opens the system content picker; a picked Uri is posted to insertEvent.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.google.android.material.tabs.TabLayout
import databinding.FragmentInsertLayerBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab
import layers.InsertLayerViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicPanelViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.loadGraphics

/** The insert panel: graphics, stock photos or a photo of the gallery, one page a tab. */
class InsertLayerFragment : Fragment() {
    /**
     * Activity-scoped, so the tab and insert events are shared with the other fragments of the
     * same activity, including the stock page.
     */
    private val sharedViewModel: InsertLayerViewModel by activityViewModel()
    /**
     * Its graphicsLoaded flag decides whether show starts a load.
     */
    private val graphicViewModel: GraphicPanelViewModel by viewModel()
    private lateinit var binding: FragmentInsertLayerBinding
    /**
     * Registered as a property so it happens when the fragment is constructed, as the Activity
     * Result API requires; a cancelled pick gives null and posts nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let(sharedViewModel.insertEvent::post)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInsertLayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listOf(R.string.layer_tab_graphics, R.string.layer_tab_stock, R.string.layer_tab_gallery).forEach {
            // Added unselected, so no tab fires the listener before it is attached.
            binding.tabs.addTab(binding.tabs.newTab().setText(it), false)
        }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The tab's position indexes InsertLayerTab.entries, so the tabs must be added in the
            // enum's order.
            override fun onTabSelected(tab: TabLayout.Tab) = show(InsertLayerTab.entries[tab.position])
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        binding.btnGallery.setOnClickListener { pickImage.launch("image/*") }
        // No tab is selected yet, so this fires onTabSelected and show for the stored tab.
        binding.tabs.selectTab(binding.tabs.getTabAt(sharedViewModel.tab.value.ordinal))
    }

    /** Shows the page of [tab]; the graphics and stock pages are kept once made. */
    fun show(tab: InsertLayerTab) {
        // Stored first, so anything collecting the tab sees the change before the pages switch.
        sharedViewModel.tab.value = tab
        // The graphics load when their page first shows (the stock page loads its own).
        if (tab == InsertLayerTab.GRAPHIC && !graphicViewModel.graphicsLoaded) {
            // Runs in the view model's scope, so the load is not tied to this fragment's view.
            graphicViewModel.viewModelScope.launch { graphicViewModel.loadGraphics() }
        }
        // The pick button shows only on the gallery tab.
        binding.btnGallery.isVisible = tab == InsertLayerTab.GALLERY
        // All adds, shows and hides for one switch go in a single transaction.
        childFragmentManager.commit {
            InsertLayerTab.entries.forEach { page ->
                val fragment = childFragmentManager.findFragmentByTag(page.name)
                when {
                    // The first visit to graphics or stock adds its page under the tab's name; the
                    // gallery adds nothing.
                    page == tab && fragment == null -> when (page) {
                        InsertLayerTab.GRAPHIC -> add(R.id.page_container, GraphicFragment(), page.name)
                        InsertLayerTab.STOCK -> add(R.id.page_container, StockFragment(), page.name)
                        InsertLayerTab.GALLERY -> Unit
                    }
                    // Reached only when the page already exists, since the branch above took the
                    // null case.
                    page == tab -> show(fragment!!)
                    // Other pages that were made are hidden, not removed, so they keep their
                    // state: going from graphics to stock hides graphics and adds or shows stock.
                    fragment != null -> hide(fragment)
                }
            }
        }
    }
}
