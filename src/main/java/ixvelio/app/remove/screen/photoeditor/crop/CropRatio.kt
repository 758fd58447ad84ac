package ixvelio.app.remove.screen.photoeditor.crop

import app.session.constants.CropRatioNames
import ixvelio.app.remove.R

/**
 * One choice of the crop menu. [ratio] is "width:height" for a fixed ratio, or one of the words in
 * CropRatioNames; [id] is the name logged for it.
 */
open class CropRatio(val labelRes: Int, val ratio: String, val icon: Int) {
    val id: String get() = ratio

    /** Width and height of a fixed ratio (1:1 for the avatar), or null for the other choices. */
    val aspect: Pair<Int, Int>?
        get() {
            if (ratio == CropRatioNames.AVATAR) return 1 to 1
            val parts = ratio.split(':').mapNotNull { it.toIntOrNull() }
            return if (parts.size == 2) parts[0] to parts[1] else null
        }

    override fun toString() = "CropRatio($ratio)"
}

object FreeCrop : CropRatio(R.string.editor_tool_crop_free, CropRatioNames.FREE, R.drawable.ic_crop_free)

object OriginalCrop : CropRatio(R.string.editor_tool_crop_original, CropRatioNames.ORIGINAL, R.drawable.ic_ratio_original)

/** The selection a crop screen starts with: no ratio chosen yet, so the crop is free. */
object DefaultItem : CropRatio(R.string.editor_tool_crop_free, CropRatioNames.DEFAULT, R.drawable.ic_crop_free)

object RotateItem : CropRatio(R.string.editor_tool_crop_rotate, CropRatioNames.ROTATE, R.drawable.ic_rotate)

object FlipItem : CropRatio(R.string.editor_tool_crop_flip, CropRatioNames.FLIP, R.drawable.ic_flip)

object CropRatios {
    @JvmField
    val DEFAULT: CropRatio = DefaultItem

    private val fixed = listOf("1:1", "4:3", "3:4", "16:9", "9:16")
        .map { CropRatio(R.string.editor_tool_crop, it, R.drawable.ic_ratio_normal) }

    /** The choices of the crop menus, in menu order. */
    @JvmStatic
    fun defaults(): List<CropRatio> =
        listOf(FreeCrop, OriginalCrop) + fixed + listOf(CropAvatarRatio.AVATAR_RATIO, RotateItem, FlipItem)
}
