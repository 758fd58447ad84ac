package args

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.util.UiHelpers.Companion.putBundleValue
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment argument under [key] (the property's name when null), [defaultValue] while unset. */
open class DefaultedArgument(private val key: String?, private val defaultValue: Any?) : ReadWriteProperty<Fragment, Any?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Any? {
        val name = key ?: property.name
        @Suppress("DEPRECATION")
        return thisRef.arguments?.takeIf { it.containsKey(name) }?.get(name) ?: defaultValue
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Any?) {
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        val name = key ?: property.name
        if (value == null) arguments.remove(name) else arguments.putBundleValue(name, value)
    }
}

/** A fragment argument that reads null while unset. */
class OptionalArgument(key: String?, defaultValue: Any?) : DefaultedArgument(key, defaultValue)
