/*
 * Lists image collections in two Epoxy recycler views, one for categories and one for items, on
 * top of BaseListFragment. BaseListFragment asks this class for its view model, controllers and
 * recycler views through the overrides. The collection view model's collections flow is collected
 * for the view's lifetime, and picking an item inserts it as a layer through the editor view
 * model.
 */
package insertlayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.airbnb.epoxy.EpoxyRecyclerView

import binding.ImageCollectionBinding

import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.MultiActionHandler
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection.CollectionCategoryEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection.CollectionEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListFragment

import editor.EditorViewModel


import app.editor2.FragmentArgumentProvider
import app.editor2.PremiumViewModel
import common.ViewModelLazyInitializer

import extensions.CoroutineExtensions

import app.ui.util.UiHelpers

class ImageCollectionFragment : BaseListFragment<ImageGraphicCategory, ImageGraphicShape>() {

    lateinit var binding: ImageCollectionBinding

    /**
     * NONE mode skips locking, so this property and graphicViewModel must first be read on a
     * single thread.
     */
    val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyInitializer(this, FragmentArgumentProvider(25, this), 21),
    )

    override fun provideViewModel(): PremiumViewModel {
        return viewModel as CollectionViewModel
    }

    override fun observeData() {
        super.observeData()
        // Ties the collection to the view's lifecycle owner rather than the fragment's, and hands
        // each value to a MultiActionHandler built with this fragment and 2.
        CoroutineExtensions.collectIn(
            (viewModel as CollectionViewModel).collections,
            viewLifecycleOwner,
            MultiActionHandler(this, 2),
        )
    }

    /**
     * These use lazy's default synchronized mode with the shared factories, so each fragment
     * instance gets its own controller, built on first use.
     */
    private val categoryController by lazy(CollectionControllerFactory.CATEGORIES)
    private val collectionController by lazy(CollectionControllerFactory.COLLECTIONS)

    private val graphicViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyInitializer(this, FragmentArgumentProvider(24, this), 20),
    )

    override fun categoryController(): BaseListEpoxyController<ImageGraphicCategory> {
        return categoryController as CollectionCategoryEpoxyController
    }

    override fun listController(): BaseListEpoxyController<ImageGraphicShape> {
        return collectionController as CollectionEpoxyController
    }

    /**
     * Reads the lateinit binding, so this method and listRecyclerView throw
     * UninitializedPropertyAccessException if they are called before onCreateView.
     */
    override fun categoryRecyclerView(): EpoxyRecyclerView {
        return binding.rcvCategory
    }

    override fun listRecyclerView(): EpoxyRecyclerView {
        return binding.rcvList
    }

    override fun onItemSelected(item: ImageGraphicShape) {
        val shape = item as ImageGraphicShape
        (graphicViewModel as EditorViewModel).layerInserter.insert(shape)

        UiHelpers.pairsToBundle(
            Pair(
                "url",
                shape.lastPath,
            ),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent, so the root gets no layout params from the container; the
        // root must be a LinearLayout for the cast below.
        binding = ImageCollectionBinding.inflate(inflater)
        val root = binding.root as LinearLayout
        return root
    }
}
