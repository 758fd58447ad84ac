package ixvelio.app.remove.screen.skywizard

import android.graphics.Bitmap
import event.IntEvent
import ixvelio.app.remove.data.PhotoBackground

/**
 * What the sky screen shows: the skies to pick from, the photo and its sky mask (opaque where the
 * photo is kept), the picked sky and its two settings (opacity and blur, 0 to 100), the position
 * to scroll the sky list to, and the saved result.
 */
data class SkyWizardUiState(
    val backgrounds: List<PhotoBackground>? = null,
    val originalBitmap: Bitmap? = null,
    val maskBitmap: Bitmap? = null,
    val errorCode: Int = 0,
    val selectedUrl: String? = null,
    @JvmField val opacity: Float = 100f,
    @JvmField val blur: Float = 50f,
    val skyBitmap: Bitmap? = null,
    val scrollEvent: IntEvent? = null,
    val isSaving: Boolean = false,
    val savedPath: String? = null,
) {
    companion object {
        /** The Java form of copy: each set bit of [mask] keeps the field of that position. */
        @JvmStatic
        fun `copy$default`(
            state: SkyWizardUiState, backgrounds: List<PhotoBackground>?, originalBitmap: Bitmap?,
            maskBitmap: Bitmap?, errorCode: Int, selectedUrl: String?, opacity: Float, blur: Float,
            skyBitmap: Bitmap?, scrollEvent: IntEvent?, isSaving: Boolean, savedPath: String?, mask: Int,
        ) = SkyWizardUiState(
            if (mask and 1 != 0) state.backgrounds else backgrounds,
            if (mask and 2 != 0) state.originalBitmap else originalBitmap,
            if (mask and 4 != 0) state.maskBitmap else maskBitmap,
            if (mask and 8 != 0) state.errorCode else errorCode,
            if (mask and 16 != 0) state.selectedUrl else selectedUrl,
            if (mask and 32 != 0) state.opacity else opacity,
            if (mask and 64 != 0) state.blur else blur,
            if (mask and 128 != 0) state.skyBitmap else skyBitmap,
            if (mask and 256 != 0) state.scrollEvent else scrollEvent,
            if (mask and 512 != 0) state.isSaving else isSaving,
            if (mask and 1024 != 0) state.savedPath else savedPath,
        )
    }
}
