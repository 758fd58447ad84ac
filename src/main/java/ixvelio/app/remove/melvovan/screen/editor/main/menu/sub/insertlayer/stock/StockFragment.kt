/*
 * Shows the stock panel as two grids that trade places: a two-column grid of collections and a
 * three-column grid of photos, with a back button while the photos show. Every event goes to a
 * StockEventHandler built with this fragment and a number for that event. These events are taps
 * from either controller, search text and the search key, back, the popular and recent lists from
 * StockPanelViewModel, and the shared tab. showCollections and refresh switch which grid shows.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import databinding.FragmentStockBinding
import extensions.collectWithLifecycleAware
import layers.InsertLayerViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The stock panel: the photo collections, a collection's photos or the photos a search finds; a
 * tapped photo goes on the canvas. The collections load when the stock page first shows.
 */
class StockFragment : Fragment() {
    /**
     * Scoped to the parent fragment, so it outlives this fragment's view and is shared with the
     * parent's other children.
     */
    val viewModel: StockPanelViewModel by viewModel(ownerProducer = { requireParentFragment() })
    val sharedViewModel: InsertLayerViewModel by activityViewModel()
    /**
     * Made lazily on first use in onViewCreated and kept for the fragment's life, across views.
     */
    val collectionController by lazy { StockCollectionController().apply { callback = StockEventHandler(this@StockFragment, 0) } }
    val photoController by lazy { StockPhotoController().apply { callback = StockEventHandler(this@StockFragment, 7) } }
    lateinit var binding: FragmentStockBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStockBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rcvCollections.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rcvCollections.setController(collectionController)
        binding.rcvPhotos.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rcvPhotos.setController(photoController)
        binding.edtSearch.doAfterTextChanged(StockEventHandler(this, 1))
        binding.edtSearch.setOnEditorActionListener { field, action, _ ->
            (action == EditorInfo.IME_ACTION_SEARCH).also { if (it) StockEventHandler(this, 2)(field.text.toString()) }
        }
        binding.btnBack.setOnClickListener { StockEventHandler(this, 5)(Unit) }
        // Collection follows the view's lifecycle; each value is handed on as a List.
        viewModel.popularState.collectWithLifecycleAware(viewLifecycleOwner) { StockEventHandler(this, 3)(it as List<*>) }
        viewModel.recentState.collectWithLifecycleAware(viewLifecycleOwner) { StockEventHandler(this, 4)(it as List<*>) }
        sharedViewModel.tab.collectWithLifecycleAware(viewLifecycleOwner) { StockEventHandler(this, 6)(it) }
        // Each new view starts on the collections.
        showCollections()
    }

    /** Shows the collections again (the photos stay for the next time a collection shows). */
    fun showCollections() {
        binding.rcvCollections.isVisible = true
        binding.rcvPhotos.isVisible = false
        binding.btnBack.isVisible = false
        // Clears the shared title along with the photos' back button.
        sharedViewModel.title.value = ""
    }

    companion object {
        /** Switches [fragment] from the collections to the photos. */
        fun refresh(fragment: StockFragment) {
            fragment.binding.rcvCollections.isVisible = false
            fragment.binding.rcvPhotos.isVisible = true
            fragment.binding.btnBack.isVisible = true
        }
    }
}
