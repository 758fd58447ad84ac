package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory

/** The strip of graphic categories: each with its cover and name; the picked one is highlighted. */
open class GraphicCategoryEpoxyController : BaseListEpoxyController<ImageGraphicCategory>() {
    /** The categories with their items; setting them also hands them to [onCategoriesChanged]. */
    var categories: List<ImageGraphicCategory>
        get() = items
        set(value) {
            items = value
            onCategoriesChanged?.invoke(value)
        }

    var onCategoriesChanged: ((List<ImageGraphicCategory>) -> Unit)? = null

    /** Highlights [item] when it is one of the categories (any other value clears the highlight). */
    fun selectItem(item: Any?) {
        selectedItem = item as? ImageGraphicCategory
    }

    override fun buildModels() {
        items.forEachIndexed { index, category ->
            val model = GraphicCategoryItemModel()
            model.id(category.id)
            model.title = category.name.orEmpty()
            model.url = category.cover
            model.itemSelected = category == selectedItem
            model.setFlags.set(0)
            model.clickListener = WrappedEpoxyModelClickListener(OnModelClickListener<GraphicCategoryItemModel, Any> { _, _, _, _ ->
                selectedItem = category
                callback?.invoke(category, index)
            })
            add(model)
        }
    }
}
