package ixvelio.app.remove.screen.profilephoto

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * A property of an Epoxy controller of this screen: setting it rebuilds the controller's models.
 * [index] tells the controller's properties apart (0 the selection, 1 the callbacks, 2 the items).
 */
class ColorControllerProperty<T>(initialValue: T, private val controller: EpoxyController, val index: Int) :
    ObservableProperty<T>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        controller.requestModelBuild()
    }
}
