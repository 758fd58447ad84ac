package viewholder

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** An Epoxy holder whose views are looked up in the item view on first access ([bind]). */
abstract class LazyViewHolder : EpoxyHolder() {
    lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }

    companion object {
        fun <V : View> bind(id: Int): ReadOnlyProperty<LazyViewHolder, V> = object : ReadOnlyProperty<LazyViewHolder, V> {
            private var found: V? = null

            override fun getValue(thisRef: LazyViewHolder, property: KProperty<*>): V =
                found ?: thisRef.view.findViewById<V>(id)?.also { found = it }
                    ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
        }
    }
}
