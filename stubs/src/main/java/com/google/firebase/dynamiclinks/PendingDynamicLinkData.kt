// Stand-in for Firebase Dynamic Links' result (firebase-dynamic-links isn't served here).
package com.google.firebase.dynamiclinks

import android.net.Uri

class PendingDynamicLinkData(private val deepLink: String?) {
    val link: Uri?
        get() = deepLink?.let { Uri.parse(it) }
}
