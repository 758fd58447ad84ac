/*
 * Accepts only non-empty digit strings whose value lies within 100..4032.
 */
package app.template.dialog

import android.text.TextUtils
import to.CommonUtils

internal fun String.isValid() =
    this.isNotEmpty() && TextUtils.isDigitsOnly(this@isValid) && CommonUtils.parseInt(this@isValid)
        .let { it in (100 until 4033) }
