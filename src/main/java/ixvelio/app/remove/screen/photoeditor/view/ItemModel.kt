package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/**
 * An Epoxy model for a view built in code: [create] makes the view, [bind] fills it. Two models
 * are the same content when their [key]s are equal, so the key must hold everything bind shows.
 */
class ItemModel<V : View>(
    private val key: Any,
    private val create: (Context) -> V,
    private val bind: (V) -> Unit,
) : EpoxyModel<V>() {

    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): View = create(parent.context)

    override fun bind(view: V) = bind.invoke(view)

    override fun equals(other: Any?): Boolean = other is ItemModel<*> && super.equals(other) && other.key == key

    override fun hashCode(): Int = super.hashCode() * 31 + key.hashCode()
}
