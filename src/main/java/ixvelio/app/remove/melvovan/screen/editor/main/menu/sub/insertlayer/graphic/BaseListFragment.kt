package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.editor2.PremiumViewModel
import base.ListOwner
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import kotlinx.coroutines.Job

/**
 * A panel of the insert menu: a strip of categories over a grid of items. Picking a category scrolls
 * the grid to its first item; picking an item hands it to [onItemSelected].
 */
abstract class BaseListFragment<C, I> : Fragment(), ListOwner {
    /** Set once a scroll of the grid stops, so that the next scroll moves the category strip along. */
    @JvmField
    var scrollPending = false

    /** The running update of the category strip to the grid's scroll position. */
    @JvmField
    var pendingLoad: Job? = null

    abstract fun provideViewModel(): PremiumViewModel

    abstract fun categoryController(): BaseListEpoxyController<C>

    abstract fun listController(): BaseListEpoxyController<I>

    abstract fun categoryRecyclerView(): EpoxyRecyclerView

    abstract fun listRecyclerView(): EpoxyRecyclerView

    abstract fun onItemSelected(item: I)

    /** Starts following the view models' data; the panels add theirs. */
    open fun observeData() = Unit

    val itemList: BaseListEpoxyController<I> get() = listController()
    val categoryList: BaseListEpoxyController<C> get() = categoryController()
    val recyclerView: EpoxyRecyclerView get() = listRecyclerView()
    val itemRecycler: EpoxyRecyclerView get() = categoryRecyclerView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryRecyclerView().layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        categoryRecyclerView().setController(categoryController())
        listRecyclerView().layoutManager = GridLayoutManager(requireContext(), COLUMNS).apply {
            spanSizeLookup = listController().spanSizeLookup
        }
        listController().spanCount = COLUMNS
        listRecyclerView().setController(listController())
        categoryController().callback = { category, _ -> scrollToCategory(category) }
        listController().callback = { item, _ -> onItemSelected(item) }
        // Categories that come with their items fill the grid with all of them, category by category.
        (categoryController() as? GraphicCategoryEpoxyController)?.onCategoriesChanged = { categories ->
            @Suppress("UNCHECKED_CAST")
            listController().setItems(categories.flatMap { it.items.orEmpty() } as List<I>)
        }
        observeData()
    }

    /** Scrolls the grid to the first item of [category]. */
    private fun scrollToCategory(category: C) {
        val id = (category as? ImageGraphicCategory)?.id ?: return
        val position = itemList.items.indexOfFirst { (it as? ImageGraphicShape)?.category == id }
        if (position >= 0) (recyclerView.layoutManager as GridLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    companion object {
        const val COLUMNS = 4
    }
}
