package ixvelio.app.remove.screen.preview.addtext

import androidx.annotation.FontRes

/** A font the text can be set in: a font resource of the app. */
data class FontModel(@FontRes val fontId: Int)
