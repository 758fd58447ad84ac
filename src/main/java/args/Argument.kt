package args

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

/** A fragment argument of type [T] under [key]; null while unset. */
@Suppress("UNCHECKED_CAST")
fun <T> argument(key: String): ReadWriteProperty<Fragment, T> = DefaultedArgument(key, null) as ReadWriteProperty<Fragment, T>
