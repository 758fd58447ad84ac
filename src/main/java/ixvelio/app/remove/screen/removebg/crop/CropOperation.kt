package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Rect

/** The crop the user confirmed: [rect] in the photo's pixels. */
class CropOperation(@JvmField val rect: Rect)
