package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape

/** The grid of graphics (or collection images); a pro one carries the pro badge. */
open class GraphicEpoxyController : BaseListEpoxyController<ImageGraphicShape>() {
    override fun buildModels() {
        items.forEachIndexed { index, shape ->
            val model = GraphicItemViewModel()
            model.id(shape.id)
            model.url = shape.thumbnail ?: shape.lastPath
            model.requirePro = shape.requirePro == true
            model.assignedFields.set(0)
            model.clickListener = WrappedEpoxyModelClickListener(OnModelClickListener<GraphicItemViewModel, Any> { _, _, _, _ ->
                callback?.invoke(shape, index)
            })
            // One cell of the grid each.
            model.spanSizeOverride { _, _, _ -> 1 }
            add(model)
        }
    }
}
