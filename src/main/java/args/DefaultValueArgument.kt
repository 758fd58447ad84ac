package args

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

/** A fragment argument of type [T] under [key] (the property's name when null), [value] while unset. */
@Suppress("UNCHECKED_CAST")
fun <T> defaultValueArgument(value: T, key: String? = null): ReadWriteProperty<Fragment, T> =
    DefaultedArgument(key, value) as ReadWriteProperty<Fragment, T>

/** A fragment argument of type [T] under [key] that reads null while unset. */
@Suppress("UNCHECKED_CAST")
fun <T> nullDefaultArgument(key: String? = null): ReadWriteProperty<Fragment, T?> =
    OptionalArgument(key, null) as ReadWriteProperty<Fragment, T?>
