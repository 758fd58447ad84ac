/*
 * Shows graphic shapes grouped into categories and reports a picked shape to the insert-layer
 * flow. BaseListFragment does the generic list wiring. This subclass supplies its two Epoxy
 * controllers, the two recycler views from the binding and a view model owned by the parent
 * fragment. Categories and the current selection arrive as flows tied to the view lifecycle. A
 * clicked shape is posted to the activity-wide InsertLayerViewModel.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyRecyclerView
import databinding.FragmentGraphicBinding
import extensions.collectWithLifecycleAware
import layers.InsertLayerViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import app.ui.util.UiHelpers

class GraphicFragment : BaseListFragment<ImageGraphicCategory, ImageGraphicShape>() {

    /**
     * Owned by the parent fragment rather than this one, so sibling fragments under the same
     * parent share this GraphicPanelViewModel instance.
     */
    val viewModel: GraphicPanelViewModel by viewModel(ownerProducer = { requireParentFragment() })

    private val sharedViewModel: InsertLayerViewModel by activityViewModel()

    private val categoryEpoxyController by lazy { GraphicCategoryEpoxyController() }

    private val graphicEpoxyController by lazy { GraphicEpoxyController() }

    /**
     * Assigned in onCreateView and read by the recycler view accessors below, so those must not
     * run before the view exists or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var binding: FragmentGraphicBinding

    override fun provideViewModel() = viewModel

    override fun categoryController(): BaseListEpoxyController<ImageGraphicCategory> = categoryEpoxyController

    override fun listController(): BaseListEpoxyController<ImageGraphicShape> = graphicEpoxyController

    override fun categoryRecyclerView(): EpoxyRecyclerView = binding.rcvCategory

    override fun listRecyclerView(): EpoxyRecyclerView = binding.rcvList

    override fun observeData() {
        // The base class collection runs first; the category list and selection added here are
        // collected against viewLifecycleOwner, not the fragment itself.
        super.observeData()
        viewModel.categories.collectWithLifecycleAware(viewLifecycleOwner) { categories ->
            categoryEpoxyController.categories = categories
        }
        sharedViewModel.selection.collectWithLifecycleAware(viewLifecycleOwner) { selectedItem ->
            categoryEpoxyController.selectItem(selectedItem)
        }
    }

    override fun onItemSelected(item: ImageGraphicShape) {
        // The shape goes to the activity-scoped view model, so whichever screen listens on
        // insertEvent adds the layer; this fragment does not insert it.
        sharedViewModel.insertEvent.post(item)
        UiHelpers.pairsToBundle("url" to item.lastPath)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGraphicBinding.inflate(inflater)
        return binding.root
    }
}
