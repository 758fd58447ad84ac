/*
 * Wraps one EditorMenuImageItem as an Epoxy model that builds its EditorMenuImageView in code,
 * binds the item and title to it and hands its taps to the callback.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/** An image layer's row of the layer list, built in code. */
class EditorMenuImageItemModel(
    private val item: EditorMenuImageItem,
    private val title: String,
    private val callback: (View, EditorMenuImageItem) -> Unit,
) : EpoxyModel<EditorMenuImageView>() {
    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("The row is built in code.")

    /**
     * A fixed view type, so rows of this model recycle among themselves without a layout id.
     */
    override fun getViewType(): Int = 0x7e59

    override fun buildView(parent: ViewGroup): View = EditorMenuImageView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: EditorMenuImageView) {
        view.bind(item, title)
        view.callback = callback
    }

    override fun unbind(view: EditorMenuImageView) {
        // Cleared so a recycled row cannot report taps to this model's callback.
        view.callback = null
    }

    /**
     * Epoxy rebinds when equality fails, which here depends on the base check, the item and the
     * title; the callback is not compared.
     */
    override fun equals(other: Any?) = other is EditorMenuImageItemModel && super.equals(other) && other.item == item && other.title == title

    override fun hashCode() = (super.hashCode() * 31 + item.hashCode()) * 31 + title.hashCode()
}
