package common

import android.content.Intent
import android.net.Uri

/** The image handed to a screen under the "uri" extra, or null. */
fun getImageUri(intent: Intent): Uri? = intent.getParcelableExtra("uri")
