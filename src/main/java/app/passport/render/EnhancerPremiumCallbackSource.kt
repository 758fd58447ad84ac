package app.passport.render

import android.net.Uri
import ixvelio.app.remove.norvitra.screen.base.NorviTraLayerTransformInfo

/**
 * One image layer of a passport photo (the cut-out photo, an outfit): the image at [uri], placed
 * by [transform] as the editor showed it, drawn at [opacity] percent.
 */
data class EnhancerPremiumCallbackSource(
    val uri: Uri,
    val transform: NorviTraLayerTransformInfo,
    val opacity: Int = 100,
)
