package utils

import android.content.res.Resources

/** The text of a raw resource (UTF-8). */
fun readRawText(resources: Resources, id: Int): String =
    resources.openRawResource(id).bufferedReader().use { it.readText() }
