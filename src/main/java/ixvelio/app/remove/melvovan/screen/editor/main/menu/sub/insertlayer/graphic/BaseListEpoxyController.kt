package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import com.airbnb.epoxy.EpoxyController

/** An Epoxy list of [T]: its items, the one picked and what a tap on one does (item, position). */
abstract class BaseListEpoxyController<T> : EpoxyController() {
    var items: List<T> = emptyList()
        @JvmName("putItems") set(value) {
            field = value
            requestModelBuild()
        }

    var selectedItem: T? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var callback: ((T, Int) -> Unit)? = null

    fun setItems(list: List<T>) {
        items = list
    }
}
