package ixvelio.app.remove.screen.aiart

import ixvelio.app.remove.data.AnimeEffect

/** One generated picture: its file, the error code of a failed try, and where it was saved. */
data class AiArtImage(val outputPath: String, val error: Int? = null, val savedPath: String = "")

/**
 * The AI art screen: all styles and the ones of the selected tab (0 all, 1 free, 2 premium), the
 * picked style, the prompt, the picked photo, the pictures made so far and the one shown.
 */
data class AiArtState(
    @JvmField val allStyles: List<AnimeEffect> = emptyList(),
    @JvmField val styles: List<AnimeEffect> = emptyList(),
    @JvmField val selectedStyleId: String? = null,
    @JvmField val images: List<AiArtImage> = emptyList(),
    @JvmField val selectedImage: AiArtImage? = null,
    @JvmField val prompt: String = "",
    @JvmField val inputPath: String = "",
    @JvmField val selectedTab: Int? = 0,
    @JvmField val isGenerating: Boolean = false,
    @JvmField val showPicker: Boolean = false,
    @JvmField val loadingMessage: Int? = null,
    @JvmField val isSaving: Boolean = false,
    @JvmField val showRetry: Boolean = false,
) {
    /** The screen reads the shown picture as the result. */
    val result: AiArtImage? get() = selectedImage

    companion object {
        /** The Java form of copy: each set bit of [mask] keeps the field of that position. */
        @JvmStatic
        fun copy(
            state: AiArtState, allStyles: List<AnimeEffect>?, styles: List<AnimeEffect>?, selectedStyleId: String?,
            images: List<AiArtImage>?, selectedImage: AiArtImage?, prompt: String?, inputPath: String?,
            selectedTab: Int?, isGenerating: Boolean, showPicker: Boolean, loadingMessage: Int?,
            isSaving: Boolean, showRetry: Boolean, mask: Int,
        ) = AiArtState(
            if (mask and 1 != 0) state.allStyles else allStyles!!,
            if (mask and 2 != 0) state.styles else styles!!,
            if (mask and 4 != 0) state.selectedStyleId else selectedStyleId,
            if (mask and 8 != 0) state.images else images!!,
            if (mask and 16 != 0) state.selectedImage else selectedImage,
            if (mask and 32 != 0) state.prompt else prompt!!,
            if (mask and 64 != 0) state.inputPath else inputPath!!,
            if (mask and 128 != 0) state.selectedTab else selectedTab,
            if (mask and 256 != 0) state.isGenerating else isGenerating,
            if (mask and 512 != 0) state.showPicker else showPicker,
            if (mask and 1024 != 0) state.loadingMessage else loadingMessage,
            if (mask and 2048 != 0) state.isSaving else isSaving,
            if (mask and 4096 != 0) state.showRetry else showRetry,
        )
    }
}
