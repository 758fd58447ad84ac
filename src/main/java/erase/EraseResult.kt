package erase

import android.graphics.Bitmap
import ixvelio.app.remove.network.model.EraseObjectResponse

/** An erase answer with its edited image decoded. */
data class EraseResult(val response: EraseObjectResponse, val bitmap: Bitmap)
