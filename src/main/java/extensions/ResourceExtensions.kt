package extensions

import android.content.res.Resources

/** The text of a raw resource, read as UTF-8. */
fun Resources.readRawText(id: Int): String = openRawResource(id).bufferedReader().use { it.readText() }
