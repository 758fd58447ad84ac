package app.colors

import android.graphics.Color

/** True when the text is a colour Color.parseColor reads ("#ff0000", "red"). */
fun String?.isValidColor(): Boolean =
    !isNullOrBlank() && runCatching { Color.parseColor(this) }.isSuccess
