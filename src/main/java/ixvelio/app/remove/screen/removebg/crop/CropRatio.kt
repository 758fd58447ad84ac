package ixvelio.app.remove.screen.removebg.crop

/** A crop frame choice of the remove-background crop screen. */
sealed interface CropRatio

/** Free keeps no ratio; ORIGINAL keeps the image's own. */
enum class CropRatioPreset : CropRatio { FREE, ORIGINAL }

/** A fixed width:height ratio such as 1:1 or 16:9. */
data class CustomCropRatio(val width: Int, val height: Int) : CropRatio
