package common

import android.content.Context

/** True when the text has something other than blanks. */
fun String?.hasValue(): Boolean = !isNullOrBlank()

/** The app's string resource called [name], or null when there is none. */
fun Context.getStringByIdName(name: String?): String? {
    if (name.isNullOrBlank()) return null
    val id = resources.getIdentifier(name, "string", packageName)
    return if (id == 0) null else getString(id)
}
