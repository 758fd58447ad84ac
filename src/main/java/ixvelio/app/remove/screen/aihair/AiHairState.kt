package ixvelio.app.remove.screen.aihair

import android.graphics.Bitmap
import android.net.Uri
import ixvelio.app.remove.data.AIHairStyle
import uistate.ErrorStateWithMessage
import uistate.UiEvent

/** One result of the hair tool: its image file, and where it was saved once saved. */
data class AiHairImage(val path: String, val savedUri: Uri? = null)

/** The step shown while the hair tool works. */
data class AiHairLoading(val messageRes: Int)

/** Sent to the screen: retry the preview. */
sealed interface AiHairEvent : UiEvent {
    object Retry : AiHairEvent
}

/** The picked photo can't be read: the hair screen closes. */
object CloseError : ErrorStateWithMessage {
    override val titleRes: Int? = null
    override val messageRes: Int? = null
    override val iconRes: Int? = null
}

/** The renderer reads the hair state under this name. */
typealias ViewState = AiHairState

/**
 * The hair screen: the styles, the picked style, the results made so far (history) and the one
 * shown, the picked photo, the loading step, retry, the one-time refresh tooltip, a rate limit
 * to wait for, and the quota.
 */
data class AiHairState(
    @JvmField val styles: List<AIHairStyle>,
    @JvmField val previewBitmap: Bitmap?,
    @JvmField val selectedStyle: AIHairStyle?,
    @JvmField val history: List<AiHairImage>,
    @JvmField val currentImage: AiHairImage?,
    @JvmField val originalPath: String,
    @JvmField val prompt: String,
    @JvmField val loading: AiHairLoading?,
    @JvmField val showRetry: Boolean,
    @JvmField val showRefreshTooltip: Boolean,
    @JvmField val rateLimitSeconds: Int?,
    @JvmField val quota: Int?,
    @JvmField val quotaLimit: Boolean,
    @JvmField val isSaving: Boolean,
) {
    /** The undo and redo buttons read the history and the shown result under these names. */
    @JvmField val images: List<AiHairImage> = history
    @JvmField val selectedImage: AiHairImage? = currentImage

    companion object {
        /**
         * The Java form of copy; the styles are always kept. Each set bit of [mask] keeps the
         * field of that position (bit 1 the preview bitmap ... bit 13 isSaving).
         */
        @JvmStatic
        fun copy(
            state: AiHairState, previewBitmap: Bitmap?, selectedStyle: AIHairStyle?,
            history: List<AiHairImage>?, currentImage: AiHairImage?, originalPath: String?,
            prompt: String?, loading: AiHairLoading?, showRetry: Boolean, showRefreshTooltip: Boolean,
            rateLimitSeconds: Int?, quota: Int?, quotaLimit: Boolean, isSaving: Boolean, mask: Int,
        ) = AiHairState(
            state.styles,
            if (mask and 2 != 0) state.previewBitmap else previewBitmap,
            if (mask and 4 != 0) state.selectedStyle else selectedStyle,
            if (mask and 8 != 0) state.history else history!!,
            if (mask and 16 != 0) state.currentImage else currentImage,
            if (mask and 32 != 0) state.originalPath else originalPath!!,
            if (mask and 64 != 0) state.prompt else prompt!!,
            if (mask and 128 != 0) state.loading else loading,
            if (mask and 256 != 0) state.showRetry else showRetry,
            if (mask and 512 != 0) state.showRefreshTooltip else showRefreshTooltip,
            if (mask and 1024 != 0) state.rateLimitSeconds else rateLimitSeconds,
            if (mask and 2048 != 0) state.quota else quota,
            if (mask and 4096 != 0) state.quotaLimit else quotaLimit,
            if (mask and 8192 != 0) state.isSaving else isSaving,
        )
    }
}
